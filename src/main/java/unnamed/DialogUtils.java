/*
 * Shows toasts, two-button confirm dialogs and a single shared loading dialog. The loading dialog
 * lives in the static loadingDialog field: showLoading fills it only while it is empty,
 * updateLoadingText changes its text, and dismissLoading or a back press on a cancelable dialog
 * empties it again. LoadingDialog2 then builds its layout, window position and animation in
 * onCreate from the cancelable flag and style code passed in by showLoading.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DialogUtils
{
	/**
	 * These style codes go to showLoading and LoadingDialog2. The fields are public and not final.
	 * Any other value, such as the default 0, selects the plain rotation layout with a gray
	 * background.
	 */
	public static int styleRotationBlue=1;
	public static int styleProgressBar=2;
	public static int styleProgressBarBlue=3;
	public static int styleRotationBlueSpecial=4;
	public static int styleRotationWhite=5;
	/**
	 * Non-null from showLoading until dismissLoading. While it is set, further showLoading calls
	 * do nothing.
	 */
	public static LoadingDialog2 loadingDialog;
	/**
	 * 弹出一个提示信息
	 *
	 * @param context 上下文
	 * @param text 显示信息
	 */
	public static void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.show();
		// Reports the toast to VdsAgent after it is shown. The same pairing follows each show,
		// visibility change and click in this class.
		VdsAgent.showToast(toast);
	}
    
    /**
	 * 弹出一个提示信息,通过资源Id加载信息
	 *
	 * @param context 上下文
	 * @param strResId 显示信息的资源id
	 */
	public static void showToastById(Context context, int strResId) {
		// Resolves the string from the context's resources, then shows it as showToast does.
		String msg = context.getResources().getString(strResId);
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
		VdsAgent.showToast(toast);
	}

	/**
	 * 显示带标题的提示框
	 *
	 * @param context
	 * @param title
	 * @param message
	 * @param gravity
	 * @param posText
	 * @param negText
	 * @param posListener
	 * @param negListener
	 */
	public static void showTitledConfirmDialog(final Context context, String title, String message, int gravity,
											   final String posText,
											   final String negText, final View.OnClickListener posListener,
											   final View.OnClickListener negListener)
	{
		// Touching outside does not close the dialog. The buttons cancel it, and the back key
		// follows the Dialog default.
		final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_confirm_no_title);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// The size is a fixed share of the screen, 85/284 of the height and 27/32 of the width, so
		// 1080 x 1920 gives 911 x 574 pixels. Multiplying before dividing keeps the integer result
		// from truncating to zero.
		layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 85 / 284;
		layoutParams.width = context.getResources().getDisplayMetrics().widthPixels * 27 / 32;
		dialog.getWindow().setAttributes(layoutParams);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		tvTitle.setGravity(gravity);
		// An empty title hides the title view entirely.
		if (!PayUtils2.isEmptyString(title)) {
			tvTitle.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
		}

		TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_msg);
		tvMessage.setGravity(gravity);
		tvMessage.setText(message);
		final Button posButton = (Button) dialog.findViewById(R.id.left_button);
		// An empty button text hides the button. A visible button runs its listener, if any, with
		// the button as the view, and then cancels the dialog.
		if (!PayUtils2.isEmptyString(posText)) {
			posButton.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(posButton, View.VISIBLE);
			posButton.setText(posText);
			posButton.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (posListener != null) {
						posListener.onClick(posButton);
					}

					dialog.cancel();
				}
			});
		} else {
			posButton.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(posButton, View.GONE);
		}

		final Button negButton = (Button) dialog.findViewById(R.id.right_button);
		if (!PayUtils2.isEmptyString(negText)) {
			negButton.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(negButton, View.VISIBLE);
			negButton.setText(negText);
			negButton.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (negListener != null) {
						negListener.onClick(negButton);
					}

					dialog.cancel();
				}
			});
		} else {
			negButton.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(negButton, View.GONE);
		}
		dialog.show();
		VdsAgent.showDialog(dialog);
	}

	/**
	 * 显示提示框
	 *
	 * @param context
	 * @param message
	 * @param gravity
	 * @param posText
	 * @param negText
	 * @param posListener
	 * @param negListener
	 */
	public static void showConfirmDialog(final Context context, String message, int gravity, final String posText,
										 final String negText, final View.OnClickListener posListener,
										 final View.OnClickListener negListener) {
		// Unlike showTitledConfirmDialog, this leaves the title view as the layout defines it.
		// Both buttons are always wired, with their texts set as given, even when empty.
		final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_confirm_no_title);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 85 / 284;
		layoutParams.width = context.getResources().getDisplayMetrics().widthPixels * 27 / 32;
		dialog.getWindow().setAttributes(layoutParams);
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_msg);
		tvMessage.setGravity(gravity);
		tvMessage.setText(message);
		final Button posButton = (Button) dialog.findViewById(R.id.left_button);
		posButton.setText(posText);
		posButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (posListener != null) {
					posListener.onClick(posButton);
				}

				dialog.cancel();
			}
		});

		final Button negButton = (Button) dialog.findViewById(R.id.right_button);
		negButton.setText(negText);
		negButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (negListener != null) {
					negListener.onClick(negButton);
				}

				dialog.cancel();
			}
		});
		dialog.show();
		VdsAgent.showDialog(dialog);
	}
    
    /**
     * 通过资源加载文本信息
     * @param ctx 上下文
     * @param resString 资源id
     * @param text 追加显示的文本
     */
    public static void updateLoadingTextById(final Context ctx, int resString, final String text) {
    	// Resolves the resource and passes it to updateLoadingText, which appends text and does
    	// nothing if no loading dialog is open.
    	String strRes = ctx.getResources().getString(resString);
    	DialogUtils.updateLoadingText(ctx, strRes, text);
    }
    
    /**
     * 显示加载提示
     * @param context 上下文
     * @param message 显示信息
     * @param cancelable 除确认按钮外，该对话框点击back键是否可以取消
     */
    public static void showLoading(final Context context, final String message, final boolean cancelable) {
        // A request made while a dialog is held is ignored, not queued, so each showLoading needs
        // a matching dismissLoading before the next one can show.
        if(loadingDialog != null) {
            return;
        }

        // Nothing is shown for a null context or an Activity that is finishing. Any other context
        // passes.
        if(context != null
                && (!(context instanceof Activity) || !((Activity)context).isFinishing())) {
            // This overload leaves style at 0, so onCreate picks the plain rotation layout on the
            // gray theme.
            loadingDialog = new LoadingDialog2(context, message, cancelable);
            try {
                loadingDialog.show();
                VdsAgent.showDialog(loadingDialog);
            } catch(Exception e) {
                // A failure from show is only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据加载框提示的资源Id加载信息
     * @param context 上下文
     * @param content 显示信息
     * @param cancelable 除确认按钮外，该对话框点击back键是否可以取消
     * @param style  显示模式：1=蓝色转圈,2=进度条,3=蓝色进度条,4=底部蓝色转圈,5=白色转圈,其他=转圈
     */
    public static void showLoadingById(final Context context, final int content,
    		final boolean cancelable, final int style) {
        // getText keeps any styling, and toString turns it into plain text.
        String strCont = context.getResources().getText(content).toString();
        showLoading(context, strCont, cancelable, style);
    }

    /**
     * 显示加载提示
     * @param context 上下文
     * @param message 显示信息
     * @param cancelable 除确认按钮外，该对话框点击back键是否可以取消
     * @param style 显示模式
     */
    public static void showLoading(final Context context, final String message,
                                final boolean cancelable, final int style) {
        if(loadingDialog != null) {
            return;
        }

        if(context != null
                && (!(context instanceof Activity) || !((Activity)context).isFinishing())) {
        	// Styles 1, 3, 4 and 5 use the transparent-background theme. Style 2 and unknown codes
        	// use the gray one.
        	if(styleRotationBlue==style || styleProgressBarBlue==style
        			|| styleRotationBlueSpecial==style || styleRotationWhite==style) {
	        	loadingDialog = new LoadingDialog2(context, message, cancelable,
	        			style,R.style.umsLoadingDialogTransparentBGStyle);//透明背景样式
        	} else {
	        	loadingDialog = new LoadingDialog2(context, message, cancelable,
	        			style,R.style.umsLoadingDialogGrayBGStyle);//灰色背景样式
        	}
            try {
                loadingDialog.show();
                VdsAgent.showDialog(loadingDialog);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新加载提示
     * @param context 上下文
     * @param message 显示信息
     * @param showProgress 追加在信息后的文本
     */
    public static void updateLoadingText(final Context context, final String message,final String showProgress) {
        if(loadingDialog == null) {
            return;
        }

        // A null or finishing context makes the update a no-op.
        if(context == null
                || ((context instanceof Activity) && ((Activity)context).isFinishing())) {
        } else {
        	// A null suffix appends nothing, so ("Loading", null) shows "Loading", not
        	// "Loadingnull".
        	String msg = showProgress == null ? "" : showProgress;
            loadingDialog.setMessage(message+msg);
        }
    }
    
    /**
     * 取消加载提示
     */
    public static void dismissLoading() {
        // Only a dialog that is still showing is dismissed. A dialog already closed, for example
        // by the back key, is simply dropped.
        if(loadingDialog != null) {
            try {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        // The field is cleared again after the try, so a dismiss that throws still frees the slot
        // for the next showLoading.
        loadingDialog = null;
    }
    
    /**
     * A loading dialog whose content view, window placement and animation are chosen in onCreate
     * from the cancelable flag and style code kept by its constructors.
     */
    public static class LoadingDialog2 extends Dialog implements android.view.View.OnClickListener {

        private Context context;
        public LinearLayout rootView;
        public TextView messageView;
        public ImageView progressImage;
        public TextView backButton;
        private String message;
        private boolean cancelable = false;
        private int style = 0;

        /**
         * Uses the gray theme and leaves style at 0.
         */
        public LoadingDialog2(Context ctx, String msg, boolean cancleable) {
            super(ctx, R.style.umsLoadingDialogGrayBGStyle);
            message = msg;
            context = ctx;
            cancelable = cancleable;
        }

        /**
         * theme is the window style. style is one of the DialogUtils style codes and is read only
         * in onCreate.
         */
        public LoadingDialog2(Context ctx, String msg, boolean cancleable,
        		int style,int theme) {
            super(ctx,theme);
            message = msg;
            context = ctx;
            cancelable = cancleable;
            this.style = style;
        }
        
        /**
         * messageView is looked up in onCreate, so this works only after the dialog has been
         * created.
         */
        public void setMessage(String msg) {
            messageView.setText(msg);
        }
        
        @Override
        public void onBackPressed() {
            // The shared reference is cleared first so DialogUtils can open a new loading dialog.
            // super then handles the key according to the dialog's cancelable setting.
            if(cancelable) {
                dismissLoading();
            }
            super.onBackPressed();
        }
        
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The cancelable variant stretches the root view to the full display size and adds a
            // back button. Styles 2 and 3 get the bar layout, and every other style gets the
            // rotation one.
            if(cancelable) {
            	setContentView((style == styleProgressBar || style == styleProgressBarBlue) ? R.layout.dialog_progressbar_can_cancel : R.layout.dialog_progressbar_rotation_style_can_cancel);
                backButton = (TextView)findViewById(R.id.back);
                rootView = (LinearLayout)findViewById(R.id.loadRootView);
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                params.width = context.getResources().getDisplayMetrics().widthPixels;
                params.height = context.getResources().getDisplayMetrics().heightPixels;
                rootView.setLayoutParams(params);
                backButton.setOnClickListener(this);
            } else {
        	     // The non-cancelable variant picks a layout per style. Styles 3, 1, 5 and 4 shift
        	     // the window's y by 15 dp, and style 4 also sets bottom gravity so the shift is
        	     // measured from the bottom edge.
        	     if(style == styleProgressBar) {
	                 setContentView(R.layout.dialog_progressbar);  
        	     } else if(style == styleProgressBarBlue) {
        	    	 setContentView(R.layout.dialog_progressbar_blue);
                     WindowManager.LayoutParams wmlp = getWindow().getAttributes();
                     wmlp.x = 0;
                     wmlp.y = PayUtils2.dpToPx(context, 15f);
                     onWindowAttributesChanged(wmlp);
                 } else if(style == styleRotationBlue) {
                     setContentView(R.layout.dialog_progressbar_rotation_style_blue);
                     WindowManager.LayoutParams wmlp = getWindow().getAttributes();
                     wmlp.x = 0;
                     wmlp.y = PayUtils2.dpToPx(context, 15f);
                     onWindowAttributesChanged(wmlp);
                 } else if(style == styleRotationWhite) {
                     setContentView(R.layout.dialog_progressbar_rotation_style_white);
                     WindowManager.LayoutParams wmlp = getWindow().getAttributes();
                     wmlp.x = 0;
                     wmlp.y = PayUtils2.dpToPx(context, 15f);
                     onWindowAttributesChanged(wmlp);
                 } else if(style == styleRotationBlueSpecial) {
                     setContentView(R.layout.dialog_progressbar_rotation_style_blue_special);
                     WindowManager.LayoutParams wmlp = getWindow().getAttributes();
                     wmlp.gravity = Gravity.BOTTOM;
                     wmlp.x = 0;
                     wmlp.y = PayUtils2.dpToPx(context, 15f);
                     onWindowAttributesChanged(wmlp);
                 } else {
	                 setContentView(R.layout.dialog_progressbar_rotation_style);  
                 }
                rootView = (LinearLayout)findViewById(R.id.loadRootView);
                // In this branch the back key does not cancel the dialog, so only dismissLoading
                // closes it.
                setCancelable(false);
            }

            messageView = (TextView)findViewById(R.id.msg);
            progressImage = (ImageView)findViewById(R.id.progress_bar);

            Animation animation = null;
            // Bar styles slide the image from -15 to +15 pixels horizontally every 1200 ms. All
            // other styles spin it about its center every 800 ms at constant speed, restarting
            // each cycle, forever.
            if(style == styleProgressBar || style == styleProgressBarBlue) {
            	animation = new TranslateAnimation(-15, 15, 0, 0);
            	animation.setDuration(1200);
            	animation.setRepeatCount(Animation.INFINITE);
            } else {
		        RotateAnimation animation1 = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.49f,
		                Animation.RELATIVE_TO_SELF, 0.50f);
		        animation = animation1;
		        animation.setDuration(800);
		        animation.setRepeatCount(Animation.INFINITE);
		        animation.setRepeatMode(Animation.RESTART);
		        
		        animation.setInterpolator(new LinearInterpolator());
	        }
            
            progressImage.startAnimation(animation);
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it a second time.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen.normal_text_size));
            messageView.setText(message);
            setCanceledOnTouchOutside(false);
        }
    }
}
