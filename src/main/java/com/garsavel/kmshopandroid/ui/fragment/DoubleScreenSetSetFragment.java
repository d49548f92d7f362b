/*
 * Settings screen for the secondary display, with a switch for double-screen mode, a switch for
 * showing order details there, and a grid of images to show. On setup the fragment asks
 * DoubleScreenSetPresenter for the stored switch states and image list. These come back through
 * the DoubleScreenView setters into fields, which then drive the views. Every user change is
 * written back through the presenter's save methods. Image picks are started through the host
 * activity, and results are handled when they arrive as PhotoPickEvent messages on EventBus.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.SpaceItemDecoration;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.DoubleScreenView;
import com.garsavel.kmshopandroid.events.PhotoPickEvent;
import com.garsavel.kmshopandroid.presenter.impl.DoubleScreenSetPresenter;
import com.garsavel.kmshopandroid.ui.adapter.PhotoPickAdp;
import com.garsavel.kmshopandroid.ui.dialog.PhotoPickDialog;
import com.garsavel.kmshopandroid.utils.PhotoPathUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.DeviceModel;

public class DoubleScreenSetSetFragment extends BaseFragment implements DoubleScreenView {

  /**
   * Request codes: photoPickRetrun matches the gallery one, and the camera one is reused for the
   * overlay-permission request.
   */
  private static final int PHOTO_REQUEST_CAREMA = 1;
  private static final int PHOTO_REQUEST_GALLERY = 2;
  private static final int PHOTO_REQUEST_CUT = 3;
  private PhotoPickAdp adapter;
  @Bind(R.id.chk_double_screen) CheckBox chkDoubleScreen;
  @Bind(R.id.rv_photo) RecyclerView rvPhoto;
  @Bind(R.id.chk_show_order) CheckBox chkShowOrder;
  @Bind(R.id.lin_show_order) LinearLayout linShowOrder;
  @Bind(R.id.lay_default_title) LinearLayout mlay_default_title;
  private PhotoPickDialog dialog;

  /**
   * Grid position last tapped; photoPickRetrun uses it to choose between appending a picked image
   * and replacing an entry.
   */
  private int clickPosition = 0;
  private DoubleScreenSetPresenter presenter;
  private boolean doubleScreenIsOpen;
  /**
   * Image paths shared with the adapter. The last entry is the cell that starts a new pick, so
   * added images go before it.
   */
  private ArrayList<String> photos;
  private boolean showOrderIsOpen;

  /**
   * 剪切 加 压缩
   */
  private void crop(Uri uri) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 200);
    intent.putExtra("outputY", 200);
    intent.putExtra("outputFormat", "JPEG");//图片格式
    intent.putExtra("noFaceDetection", true);
    intent.putExtra("return-data", true); //是否将数据保留在Bitmap中返回
    startActivityForResult(intent, PHOTO_REQUEST_CUT);
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_double_screen;
  }

  /**
   * Leaves this screen by swapping the right-hand settings pane back to ExternalEquipmentFragment
   * under its tag.
   */
  @OnClick(R.id.lin_back) public void goBack() {
    FragmentTransaction fragmentTransaction =
        getActivity().getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(),
        "externalEquipmentFragment");
    fragmentTransaction.commit();
  }

  @Override protected void initData() {

  }

  @Override protected void initViewsAndEvents() {

    // Overlay permission is a runtime grant from API 23. Without it, the system settings page is
    // opened so the user can grant it.
    if (Build.VERSION.SDK_INT >= 23) {
      if (!Settings.canDrawOverlays(context)) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
      }
    }
    presenter = new DoubleScreenSetPresenter(context, this);
    // The checkbox reads doubleScreenIsOpen right after this call. It shows the stored state only
    // if the presenter delivers it through setDoubleScreenIsOpen before returning; otherwise it
    // shows false.
    presenter.setDoubleScreenIsOpen();
    chkDoubleScreen.setChecked(doubleScreenIsOpen);
    chkDoubleScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      Animation animatorOpen =
          AnimationUtils.loadAnimation(context, R.anim.anim_photo_pick_open);
      Animation animatorClose =
          AnimationUtils.loadAnimation(context, R.anim.anim_photo_pick_close);

      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

          // Showing the views when the open animation starts lets the animation be seen. The close
          // listener hides them only at its end, so the close animation can play.
          animatorOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

              rvPhoto.setClickable(true);
              rvPhoto.setVisibility(View.VISIBLE);

              linShowOrder.setClickable(true);
              linShowOrder.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animation animation) {

            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
          });

          // Stops any animation still running on these views, so quick toggling starts the new one
          // from its beginning.
          rvPhoto.clearAnimation();
          linShowOrder.clearAnimation();

          rvPhoto.startAnimation(animatorOpen);
          linShowOrder.startAnimation(animatorOpen);
        } else {
          animatorClose.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
              rvPhoto.setClickable(false);
              rvPhoto.setVisibility(View.GONE);

              linShowOrder.setClickable(false);
              linShowOrder.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
          });
          rvPhoto.clearAnimation();
          linShowOrder.clearAnimation();

          rvPhoto.startAnimation(animatorClose);
          linShowOrder.startAnimation(animatorClose);
        }

        // The choice is saved on every toggle, without waiting for the animation to finish.
        presenter.saveDoubleScreenIsOpen(isChecked);
      }
    });

    /**
     * 双屏显示
     */
    if (!doubleScreenIsOpen) {
      // setChecked ran before the listener was attached, so the listener did not fire. When double
      // screen starts off, the grid and order row are hidden here without animation.
      rvPhoto.setVisibility(View.GONE);
      linShowOrder.setVisibility(View.GONE);
    }

    /**
     * 副屏是否显示订单信息
     */
    presenter.setShowOrderIsOpen();
    // Set before the listener is attached, so restoring the stored state does not save it back.
    chkShowOrder.setChecked(showOrderIsOpen);
    /**
     * 副屏是否显示订单信息
     */
    chkShowOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.saveShowOrderIsOpen(isChecked);
      }
    });

    /**
     *  副屏图片加载
     */
    presenter.setPhotos();

    dialog = new PhotoPickDialog(context);
    adapter = new PhotoPickAdp(context, photos);
    adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, final int pos) {
        clickPosition = pos;
        // The last cell starts a new pick, and any other cell opens the dialog to delete or
        // replace that image. With [a, b, add], tapping 2 picks, while tapping 0 opens the dialog.
        if (photos.size() - 1 == pos) {
          photoPick();
        } else {
          // The callback captures this tap's position. delete removes that index, then saves the
          // shorter list and redraws the grid.
          dialog.setCallBack(new PhotoPickDialog.CallBack() {
            @Override public void delete() {
              photos.remove(pos);
              presenter.savePhotos(photos);
              adapter.notifyDataSetChanged();
            }

            @Override public void pickPhoto() {
              photoPick();
            }
          });
          dialog.show();
        }
      }
    });
    rvPhoto.addItemDecoration(
        new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.DIMEN_36PX)));
    // Four columns, with the DIMEN_36PX spacing between cells.
    rvPhoto.setLayoutManager(new GridLayoutManager(context, 4));
    rvPhoto.setAdapter(adapter);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Stores the context in the inherited field used by the presenter, adapter, dialog and
    // animations.
    this.context = context;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_double_screen, container, false);
    // Binding and EventBus registration happen here. onDestroyView clears the bound views, and
    // onDestroy stops event delivery.
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onResume() {
    super.onResume();
    // getInt returning -1 means no custom title colour is stored, so the theme's primary colour
    // is used.
    if (SharedPrefUtil.getInt(context, "notifColor") == -1) {
      mlay_default_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    } else {
      mlay_default_title.setBackgroundColor(SharedPrefUtil.getInt(context, "notifColor"));
    }
  }

  public void photoPick() {

    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    ((Activity) context).startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
  }

  @Subcriber public void photoPickRetrun(PhotoPickEvent event) {
    if (event != null) {
      int requestCode = event.requestCode;
      int resultCode = event.resultCode;
      Intent data = event.data;
      // Only gallery results carrying data are handled; other request codes, or a pick returning
      // no data, change nothing.
      if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
        Uri selectedImage = data.getData();
        String picPath = selectedImage.toString();
        // A pick from the last cell inserts at size - 1, keeping that cell last: [a, add] becomes
        // [a, new, add]. A pick from another cell replaces that entry. On the device model
        // DeviceModel checks for, the path resolved by PhotoPathUtils is inserted instead.
        if (clickPosition == photos.size() - 1) {
          if (!DeviceModel.isSUNMI_T1()) {
            photos.add(photos.size() - 1, picPath);
          } else {
            photos.add(photos.size() - 1, PhotoPathUtils.getPath(getActivity(), selectedImage));
          }
        } else {
          if (!DeviceModel.isSUNMI_T1()) {
            photos.set(clickPosition, picPath);
          } else {
            photos.add(photos.size() - 1, PhotoPathUtils.getPath(getActivity(), selectedImage));
          }
        }

        presenter.savePhotos(photos);
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * These setters are how the presenter hands stored values back. They only fill fields, which
   * initViewsAndEvents reads afterwards.
   */
  @Override public void setDoubleScreenIsOpen(boolean doubleScreenIsOpen) {
    this.doubleScreenIsOpen = doubleScreenIsOpen;
  }

  @Override public void setPhotos(ArrayList<String> photos) {
    this.photos = photos;
  }

  @Override public void setShowOrderIsOpen(boolean isOpen) {
    showOrderIsOpen = isOpen;
  }
}
