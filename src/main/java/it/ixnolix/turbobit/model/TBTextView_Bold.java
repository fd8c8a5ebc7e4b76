package it.ixnolix.turbobit.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import it.ixnolix.turbobit.singleton.TBFontManager;

/**
 * TextView that always uses the bold font from TBFontManager, whichever constructor inflates it.
 */
public class TBTextView_Bold
        extends TextView
{
    //Constructors
    public TBTextView_Bold(Context context)
    {
        super(context);

        // The typeface is applied after super so it overrides any typeface set from XML
        // attributes.
        ASSET();
    }

    public TBTextView_Bold(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        ASSET();
    }

    public TBTextView_Bold(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        ASSET();
    }

    //Set the bold typeface
    private void ASSET()
    {
        setTypeface(TBFontManager.i().getTypeface(TBFontManager.FONT_BOLD, this.getContext()));
    }
}
