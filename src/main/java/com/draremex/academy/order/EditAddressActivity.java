/*
 * Lets the user enter or edit one delivery address: name, mobile number, province and city from a
 * bottom-sheet picker, and a detail line. An AddressVo passed in the ADDRESS extra fills the form
 * in advance, and the IS_SUPPLYMENT flag routes saving through a confirmation dialog first. Saving
 * validates the form with checkAddress and stores the address as the user's only delivery address
 * in the shared session. It then uploads the address with DataProvider.saveAddress. The phone icon
 * asks for contacts permission through PermissionProcessor and opens the contact picker;
 * onActivityResult copies the chosen contact's first number into the phone field.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.AddressVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.view.CityPicker;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseTitleActivity {

	/**
	 * Intent extra key for a serializable AddressVo; if it is absent, addressVo stays null and the
	 * form opens empty.
	 */
	public static final String ADDRESS= "ADDRESS";
	/**
	 * Intent extra key for a boolean; when true, saving asks for confirmation first and the
	 * activity returns RESULT_OK.
	 */
	public static final String IS_SUPPLYMENT= "IS_SUPPLYMENT";
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.ed_name)
	EditText edName;
	@BindView(R.id.ed_tel)
	EditText edTel;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.ed_address_detail)
	EditText edAddressDetail;
	@BindView(R.id.rl_address)
	RelativeLayout rlAddress;
	@BindView(R.id.iv_add_phone)
	ImageView ivAddPhone;
	
	private boolean isSupplyment;
	private AddressVo addressVo;
	/**
	 * Province and city codes taken from the passed address or the picker; 0 means no city is
	 * known yet, and showCityPicker then skips preselection.
	 */
	private int currentPosId,currentCityId;
	private String province,city;
	/**
	 * Kept in a field so onRequestPermissionsResult can hand the system's answer back to the same
	 * processor that made the request.
	 */
	PermissionProcessor permissionProcessor;

	private static final int REQUEST_CODE_ADD_PHONE = 4213;//用于添加电话号码


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		ButterKnife.bind(this);
	}

	@Override
	protected void beforeInit() {
		super.beforeInit();
		// Both extras are optional: a missing address yields null, and a missing flag yields
		// false.
		addressVo= (AddressVo) getIntent().getSerializableExtra(ADDRESS);
		isSupplyment= getIntent().getBooleanExtra(IS_SUPPLYMENT, false);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		initAddress();
	}
	
	private void initAddress() {
		if (addressVo != null) {
			edName.setText(addressVo.getName());
			edTel.setText(addressVo.getMobile());
			// Uses the same "province city" text format that the picker's confirm button writes,
			// so checkAddress treats a prefilled address as already chosen.
			tvAddress.setText(addressVo.getProvince() + " " + addressVo.getCity());
			province= addressVo.getProvince();
			city= addressVo.getCity();
			currentCityId= addressVo.getCityId();
			currentPosId= addressVo.getProvinceId();
			edAddressDetail.setText(addressVo.getAddr());
		}
	}

	
	@Override
	public void initListener() {
		super.initListener();
		rlAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCityPicker();
			}
		});
		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs first with toasts on, and nothing is saved or sent if any check
				// fails.
				if (checkAddress(true)) {
					if (isSupplyment) {
						showConfirmDialog();
					} else {
						// saveLocalAddress must run before syncAddress because it rebuilds the
						// addressVo field that syncAddress uploads; this path closes the screen
						// only when the upload succeeds.
						saveLocalAddress();
						syncAddress();
					}
				}
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ivAddPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// A new processor replaces the old one on each tap, so the permission result is
				// handed to the latest request.
				permissionProcessor = new PermissionProcessor();
				permissionProcessor.checkAndRequestReadContactsPermission(getActivity(), new PermissionProcessor.PermissionCallback() {
					@Override
					public void onPermissionsGranted() {

						Ln.e("onPermissionsGranted");

						// ACTION_PICK on the contacts list returns the chosen contact's URI to
						// onActivityResult under REQUEST_CODE_ADD_PHONE.
						Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

						startActivityForResult(intent, REQUEST_CODE_ADD_PHONE);

					}

					@Override
					public void onPermissionsDenied() {
						Ln.e("onPermissionsDenied");
					}

					@Override
					public void onPermissionsAllGranted() {
						Ln.e("onPermissionsAllGranted");
					}
				});

			}
		});
	}


	private void showConfirmDialog() {
		CommonDialog.create()
				.setBtnType(CommonDialog.BtnType.DOUBLE)
				.setTitle("确认收货地址")
				.setMessage("保存完成后，收货地址将不能修改，请确认后继续")
				.setNegativeText("返回")
				.setPositiveText("确定")
				.setOnBtnClickListener(new OnBtnClickListener() {
					@Override
					public void onNegativeClick() {
					}

					@Override
					public void onPositiveClick() {
						// This path finishes with RESULT_OK right away instead of waiting for the
						// upload to succeed.
						saveLocalAddress();
						syncAddress();
						setResult(RESULT_OK);
						finish();
					}
				})
				.show(getSupportFragmentManager());
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, so at most one toast
	 * appears; passing false checks silently. The phone number must be exactly 11 characters, so a
	 * 10-digit entry fails. The detail line needs at least 5 characters, so a 4-character entry
	 * fails.
	 */
	private boolean checkAddress(boolean needNotify) {
		boolean result= false;
		if (TextUtils.isEmpty(edName.getText())) {
			if (needNotify) {
				showNotifyToast( "请填写收货人姓名");
			}
		} else if (TextUtils.isEmpty(edTel.getText()) || edTel.getText().length() != 11) {
			if (needNotify) {
				showNotifyToast( "请填写正确的收货人手机号码");
			}
		} else if (TextUtils.isEmpty(tvAddress.getText())) {
			if (needNotify) {
				showNotifyToast( "请选择收货地址");
			}
		} else if (TextUtils.isEmpty(edAddressDetail.getText())) {
			if (needNotify) {
				showNotifyToast("请填写详细收货地址");
			}
		} else if (edAddressDetail.getText().length() < 5) {
			if (needNotify) {
				showNotifyToast("收货地址最少输入5个字哦");
			}
		} else {
			result= true;
		}
		return result;		
	}
	
	private void saveLocalAddress() {
		// Builds a new AddressVo instead of editing the one passed in, and always sets its id to
		// 1.
		addressVo= new AddressVo();
		// Appending an empty string turns the Editable into a String.
		addressVo.setName(edName.getText() + "");
		addressVo.setMobile(edTel.getText() + "");
		addressVo.setProvince(province);
		addressVo.setCity(city);
		addressVo.setProvinceId(currentPosId);
		addressVo.setCityId(currentCityId);
		addressVo.setAddr(edAddressDetail.getText() + "");
		addressVo.setId(1L);
		// The user's delivery addresses are replaced by a list holding only this one entry.
		List<AddressVo> addressVoList= new ArrayList<>();
		addressVoList.add(addressVo);
		UserInfo userInfo= mSharedConfig.getUser();
		userInfo.setDeliveryAddr(addressVoList);		
		SharedSession.getInstance().setUserInfo(userInfo);
	}

	private void syncAddress() {
	    // Only onSuccess is overridden here; on success the screen closes.
	    DataProvider.saveAddress(this, addressVo, new DataProvider.OnRespondListener<String>() {
			@Override
			public void onSuccess(String result) {
				finish();
			}
		});
	}
	
	private void showCityPicker() {
		// The picker dialog is rebuilt on every tap, so a cancelled pick leaves the current codes
		// and text unchanged.
		final Dialog dialog= new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		View provinceView= View.inflate(getActivity(), R.layout.dialog_change_city, null);
		final CityPicker cityPicker= (CityPicker)provinceView.findViewById(R.id.citypicker);		
		TextView tvCancel= (TextView)provinceView.findViewById(R.id.tv_cancel);
		TextView tvConfirm= (TextView)provinceView.findViewById(R.id.tv_confirm);
		
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The codes and names are stored for saveLocalAddress, and the label is written in
				// the same format as initAddress.
				currentPosId= cityPicker.getProvinceCode();
				currentCityId= cityPicker.getCityCode();
				province= cityPicker.getProvinceName();
				city= cityPicker.getCityName();
				tvAddress.setText(cityPicker.getProvinceName()  + " " + cityPicker.getCityName());
			}
		});

		CommonUtils.showDialogInBottom(this, dialog, provinceView);

		// Preselects only when a city code is already known; a fresh form opens the picker at its
		// default position.
		if (currentCityId != 0) {
			cityPicker.setCity(currentCityId);			
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

			case REQUEST_CODE_ADD_PHONE:


				// resultCode is not checked; only non-null data that carries a URI is processed.
				if (null != data) {
					Uri uri = data.getData();
					if (uri != null) {
						Cursor c = null;
						ContentResolver contentResolver = getContentResolver();
						c = contentResolver.query(uri, null, null, null, null);
						if (null != c) {
							try {
							// The first row of the picked contact gives its _ID, which is used to
							// query that contact's phone rows.
							c.moveToFirst();


							String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

							//获取联系号码
							Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);

							if (phone != null) {
								// a contact without any phone number yields an empty cursor
								if (phone.moveToFirst()) {
									// Takes only the first phone row and removes spaces, so "138
									// 0000 0000" becomes "13800000000", which passes the
									// 11-character check.
									String num = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

									if(num != null) {
										String newNum = num.replace(" ","");
										edTel.setText(newNum);

									}
								}

								phone.close();
							}
							} finally {
								// The finally block closes the contact cursor even if the phone
								// lookup throws.
								c.close();
							}
						}
					}
				}
				break;
		}
	}



	/**
	 * 权限申请返回结果
	 *
	 * @param requestCode  请求码
	 * @param permissions  权限数组
	 * @param grantResults 申请结果数组，里面存放的是PERMISSION_GRANTED或者PERMISSION_DENIED
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// permissionProcessor is null until the phone icon has been tapped, so results arriving
		// earlier go only to super.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//把结果交给PermissionProcessor处理
		if (permissionProcessor != null)
			permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
	}
}
