/*
 * A RelativeLayout subclass with no behaviour of its own; all three of its constructors are
 * private, so only code inside this class can call them.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MovieTemplateTen extends RelativeLayout {
    private MovieTemplateTen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private MovieTemplateTen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MovieTemplateTen(Context context) {
        super(context);
    }

}
