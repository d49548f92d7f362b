/*
 * Lets the user choose a theme color, stage it, and then save and broadcast it. initData shows the
 * color stored under "notifColor" on the buttons and wires four handlers: the picker dialog puts
 * its confirmed color into selectColor, the restore button puts colorPrimary there, and the
 * confirm button writes selectColor to shared preferences and posts a ChangeStyleColorEvent
 * carrying it. Nothing is saved until the confirm button is pressed, so leaving by the back bar
 * discards a staged color. selectColor is shared by all of these handlers, with -1 meaning nothing
 * has been staged yet.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.ChangeStyleColorEvent;
import com.garsavel.kmshopandroid.ui.dialog.RequestPromptDialog;

import org.simple.eventbus.EventBus;

public class NotifColorFragment extends BaseDeFaultFragment {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout mlin_back;
    @Bind(R.id.btn_selet_color)
    Button mton_selet_color;
    @Bind(R.id.btn_back_old)
    Button mbtn_back_old;
    @Bind(R.id.btn_sure)
    Button mbtn_sure;
    /**
     * Starts at -1, the value the confirm handler reads as no color picked.
     */
    private int selectColor = -1;
    /**
     * No statement in this class assigns it, so it keeps its default of false when passed to the
     * dialog.
     */
    private boolean supportAlpha;
    private RequestPromptDialog requestPromptDialog;

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_notif_color;
    }

    @Override
    protected void initData() {
        tvTitle.setText("主题颜色");

        // A stored value of -1 makes both buttons fall back to colorPrimary; any other value is
        // used as the color directly.
        if (SharedPrefUtil.getInt(getActivity(), "notifColor") == -1) {
            mton_selet_color.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mbtn_sure.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mton_selet_color.setBackgroundColor(SharedPrefUtil.getInt(getActivity(), "notifColor"));
            mbtn_sure.setBackgroundColor(SharedPrefUtil.getInt(getActivity(), "notifColor"));
        }
        mton_selet_color.setBackgroundColor(SharedPrefUtil.getInt(getActivity(), "notifColor"));
        mton_selet_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog always opens on colorPrimary, whatever color is stored or staged.
                new ColorPickerDialog(
                        getActivity(),
                        getResources().getColor(R.color.colorPrimary),
                        supportAlpha,
                        mOnColorPickerListener).show();
            }
        });
        /**
         * 返回
         */
        mlin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back replaces the right-hand settings pane with BasicsSettingFragment without
                // saving.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                transaction.commit();
            }
        });

        mbtn_back_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring only previews colorPrimary and stages it; it is saved only when the
                // confirm button is pressed.
                mton_selet_color.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mbtn_back_old.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mlin_back.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                selectColor =  getResources().getColor(R.color.colorPrimary);
            }
        });
        mbtn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing staged a toast asks for a color; otherwise the color is applied,
                // saved and sent to subscribers in the event.
                if (selectColor != -1) {
                    mbtn_sure.setBackgroundColor(selectColor);
                    mlin_back.setBackgroundColor(selectColor);
                    SharedPrefUtil.putInt(getActivity(), "notifColor", selectColor);

                    ChangeStyleColorEvent changeStyleColorEvent = new ChangeStyleColorEvent();
                    changeStyleColorEvent.selectColor = selectColor;
                    EventBus.getDefault().post( changeStyleColorEvent);
                } else {
                    ToastManager.getInstance().showToast(context, "请选择主题颜色");
                }

            }
        });


    }

    /**
     * Only a confirmed pick changes state; live changes and cancel are ignored.
     */
    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickerDialog dialog, int color) {

        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int color) {

            // The mask drops alpha before parsing, so the result is always opaque: 0x80FF8800
            // becomes "#FF8800", which parses to 0xFFFF8800.
            selectColor = Color.parseColor(String.format("#%06X", 0xFFFFFF & color));
            mton_selet_color.setBackgroundColor(selectColor);
        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {

        }
    };

    @Override
    protected void initViewsAndEvents() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, after the base class has inflated the view, so the fields are set
        // before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };




}
