package com.dalrivo.rdalibrary.objects.views.fontables;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button used by the layouts of the library's users.
 */
public class RDAButton extends Button {

    public RDAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
