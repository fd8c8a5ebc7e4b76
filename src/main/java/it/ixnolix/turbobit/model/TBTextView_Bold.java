/*
 * Android text view that applies the app's bold font in every constructor, so the font is set
 * whether the view is built in code or inflated from a layout.
 */
package it.ixnolix.turbobit.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import it.ixnolix.turbobit.singleton.TBFontManager;

public class TBTextView_Bold
        extends TextView
{
    //Constructors
    public TBTextView_Bold(Context context)
    {
        super(context);

        setBoldTypeface();
    }

    public TBTextView_Bold(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setBoldTypeface();
    }

    public TBTextView_Bold(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        setBoldTypeface();
    }

    //Set the bold typeface
    private void setBoldTypeface()
    {
        // The typeface comes from the TBFontManager singleton, keyed by FONT_BOLD and resolved
        // with this view's context.
        setTypeface(TBFontManager.i().getTypeface(TBFontManager.FONT_BOLD, this.getContext()));
    }
}
