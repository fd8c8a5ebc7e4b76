package it.ixnolix.turbobit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import it.ixnolix.turbobit.TBApplication;
import it.ixnolix.turbobit.constants.TBConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TBTools {

    /**
     * Read through TBApplication.i, since the engine options ask for it before the activity is
     * reachable through TBGameActivity.i().
     */
    public static Point getScreenResolution() {
        WindowManager windowManager = (WindowManager) TBApplication.i.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Writes the bitmap as a JPEG to the game folder on external storage; the name starts with a
     * slash, as in TBConstants.ENDGAME_SHARE_FILE.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        // Plain concatenation with no separator added, so GAME_FOLDER and fileName must each begin
        // with one.
        File folder = new File(Environment.getExternalStorageDirectory() + TBConstants.GAME_FOLDER);
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream fails
        // and the IOException is only printed.
        folder.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(folder.getPath() + fileName);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closed in finally, so the file is released even if compress throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void takeScreenShot(View view, String fileName) {
        // Uses the view's current size. A view not yet laid out has width 0, and createBitmap then
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        saveBitmap(bitmap, fileName);
    }
}
