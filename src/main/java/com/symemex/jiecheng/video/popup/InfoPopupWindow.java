package com.symemex.jiecheng.video.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

/**
 * Full introduction of the detail page's title over the page: poster, name, the year and type
 * line, the actors and the whole intro, which the page itself cuts to two lines. BACK closes it.
 */
public class InfoPopupWindow extends PopupWindow {

    private final PkSimpleDraweeView ivImage;
    private final TextView tvName;
    private final TextView tvType;
    private final TextView tvActor;
    private final TextView tvIntroduction;

    public InfoPopupWindow(Activity activity) {
        super(activity);
        // With a null root, the layout params of the XML root are dropped, and the popup's size
        // comes only from setWidth and setHeight below.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_detail_info_popupwindow, null);
        ivImage = rootView.findViewById(R.id.id_msd_image);
        tvName = rootView.findViewById(R.id.id_tv_title);
        tvType = rootView.findViewById(R.id.id_tv_type);
        tvActor = rootView.findViewById(R.id.id_tv_actor);
        tvIntroduction = rootView.findViewById(R.id.id_tv_introduction);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the remote's BACK reaches the popup and dismisses it.
        setFocusable(true);
        // The background is black at alpha 0xE6 (230 of 255), so the page stays faintly visible
        // behind it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6000000")));
    }

    /**
     * The actor line may be empty (no actors); its row is then hidden.
     */
    public void setData(String imageUrl, String name, String type, String actor, String introduction) {
        // Every view is overwritten on each call, and the actor row's visibility is worked out
        // again, so reusing the popup for another title leaves nothing stale.
        ivImage.setImageURI(imageUrl);
        tvName.setText(name);
        tvType.setText(type);
        tvActor.setText(actor);
        tvActor.setVisibility(actor == null || actor.isEmpty() ? View.GONE : View.VISIBLE);
        tvIntroduction.setText(introduction);
    }
}
