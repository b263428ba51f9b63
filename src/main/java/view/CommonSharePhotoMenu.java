/*
 * Bottom popup menu with buttons to take a photo, pick from the phone, or pick from a system
 * picture set, plus a cancel button. The three choice buttons share the caller's click listener,
 * so the caller tells them apart by view id. Both cancel and a release above the menu area dismiss
 * the popup. The system-picture button is hidden when GlobalCache holds no such pictures.
 */
package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvenix.R;

import utils.GlobalCache;
import utils.Utils;

public class CommonSharePhotoMenu extends PopupWindow {

	private Button btn_cancel;
	private Button btn_selectphonephoto;
	private Button btn_selectsystemphoto;
	private View mMenuView;
	private String picPath;
	private Context mContext;
	private Button btn_photogarph;
	private Bitmap photo;

	/**
	 * The layout is inflated with a null parent, so the root's XML layout params are ignored; the
	 * size comes from setWidth and setHeight below.
	 */
	public CommonSharePhotoMenu(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_photo_menu, null);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_selectphonephoto = (Button) mMenuView.findViewById(R.id.btn_selectphonephoto);
		btn_selectsystemphoto = (Button) mMenuView.findViewById(R.id.btn_selectsystemphoto);
		btn_photogarph = (Button) mMenuView.findViewById(R.id.btn_photograph);
		// This check runs only at construction, so pictures cached later do not make the button
		// reappear on this instance.
		if(Utils.isNullOrEmpty(GlobalCache.getInstance().getDstnSystemPics())) {
			btn_selectsystemphoto.setVisibility(View.GONE);
		}
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		btn_selectsystemphoto.setOnClickListener(itemsOnClick);
		// 设置按钮监听
		btn_photogarph.setOnClickListener(itemsOnClick);
		// 设置按钮监听
		btn_selectphonephoto.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// On ACTION_UP, a y coordinate above the top of menu_layout counts as outside the
			// menu. Example: menu_layout top at 400 px, a release at y 120 dismisses, a release at
			// y 500 does not.
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.menu_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch reaching the root view, including those
				// inside the menu that no child handled.
				return true;
			}
		});
	}

}
