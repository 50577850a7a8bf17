/*
 * Applies an AdMessage to one AdImageView, choosing the change by the mode fixed at construction.
 * Mode 0 sets visibility, mode 1 sets position and size, and any other mode loads the image named
 * by "filepath". Each branch acts only when AdImageView.matches accepts the message for this view,
 * so one updater per view and mode can receive every message.
 */
package ads.engine;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.measurement.Z1;

import java.io.File;

import display.DisplayMetrics2;

public final class AdViewUpdater implements AdListener
{
    public final AdImageView target;
    /**
     * Picks the switch branch: 0 for visibility, 1 for geometry, anything else for the image file.
     */
    public final int mode;

    public AdViewUpdater( AdImageView view, int mode )
    {
        this.mode   = mode;
        target = view;
    }

    @Override
    public final void handleMessage( AdMessage m )
    {
        switch (mode)
        {
            case 0:
                // A false "visible" gives INVISIBLE, which keeps the view's layout space rather
                // than removing it.
                if (AdImageView.matches(target, m)) target.setVisibility( m.params.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE );
                break;

            case 1:
                AdParams p1;
                if ( AdImageView.matches( target, m ) )
                {
                    p1 = m.params;
                    target.x = p1.getInt("x");
                    target.y = p1.getInt("y");
                    target.width = p1.getInt("width");
                    target.height = p1.getInt("height");

                    // In scaled mode the message's width is overwritten: only height sets the
                    // scale and the aspect ratio comes from the drawable, e.g. height 50, density
                    // 2, intrinsic 200x100 gives scale 1.0 and size 200x100.
                    if (target.scaled)
                    {
                        // Scale by the display density; x and y then mark the bottom-right corner.
                        Z1.j().l();
                        float outputDPI = DisplayMetrics2.getDensity();

                        float scale = (target.height * outputDPI) / target.getDrawable().getIntrinsicHeight();

                        target.height = (int) (target.getDrawable().getIntrinsicHeight() * scale);
                        target.width = (int) (target.getDrawable().getIntrinsicWidth() * scale);

                        // Continuing the example, x 300 and y 400 become a top-left of 100 and
                        // 300.
                        target.x = target.x - target.width;
                        target.y = target.y - target.height;
                    }

                    // The cast requires the parent to be a FrameLayout; margins carry the position
                    // because only left and top are set.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) target.getLayoutParams();

                    layoutParams.setMargins(target.x, target.y, 0, 0);
                    layoutParams.width = target.width;
                    layoutParams.height = target.height;

                    // The params are assigned back so the view is laid out again with the new
                    // geometry.
                    target.setLayoutParams(layoutParams);
                }
            break;

            default:
                if (AdImageView.matches(target, m))
                {
                    target.filepath = m.params.getString("filepath");
                    // The view keeps the path alongside the image it shows.
                    target.setImageURI(Uri.fromFile(new File(target.filepath)));
                }
                break;
        }
    }
}
