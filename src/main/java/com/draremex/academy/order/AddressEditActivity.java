/*
 * Lets the user create a delivery address or edit one passed in the intent. initAddress puts a
 * clone of that address, or a blank one, in tempCustomerAddressVo, and the city picker and
 * checkAddress write into this copy while addressVo keeps the original. Saving sends an add or an
 * update request and returns the server's address with RESULT_OK. Any other exit compares the form
 * with the original and asks before discarding changes.
 */
package com.draremex.academy.order;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderAddressVo;
import com.draremex.academy.network.requests.AddressAddRequest;
import com.draremex.academy.network.requests.AddressUpdateRequest;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.CityPickerUtil;
import com.draremex.academy.view.dialog.CommonDialog;
import com.kyleduo.switchbutton.SwitchButton;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddressEditActivity extends BaseAppActivity {

    @BindView(R.id.tv_save)
    TextView    tvSave;
    @BindView(R.id.ed_name)
    EditText    edName;
    @BindView(R.id.ed_tel)
    EditText    edTel;
    @BindView(R.id.tv_address)
    TextView    tvAddress;
    @BindView(R.id.ed_address_detail)
    EditText    edAddressDetail;
    @BindView(R.id.rl_address)
    RelativeLayout    rlAddress;
    @BindView(R.id.iv_add_phone)
    ImageView      ivAddPhone;
    @BindView(R.id.switch_default)
    SwitchButton switchDefault;

    /**
     * Intent extra keys: ADDRESS holds the OrderAddressVo to edit and is absent for a new address,
     * and IS_SUPPLYMENT is a boolean that defaults to false.
     */
    public static final String ADDRESS = "ADDRESS";
    public static final String IS_SUPPLYMENT = "IS_SUPPLYMENT";
    /**
     * addressVo stays as received so back() can compare against it, while tempCustomerAddressVo is
     * the working copy that gets validated and sent.
     */
    private OrderAddressVo addressVo;
    private OrderAddressVo tempCustomerAddressVo;
    private boolean isSupplyment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        setStatusBarLightMode();

        CommonUtils.voidEmojiAndMaxLength(edName,15);
        CommonUtils.voidEmojiAndMaxLength(edAddressDetail,50);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        addressVo = (OrderAddressVo) getIntent().getSerializableExtra(ADDRESS);
        isSupplyment = getIntent().getBooleanExtra(IS_SUPPLYMENT,false);
    }

    @Override
    public void initViews() {
        super.initViews();

        // The new-address title is set first and is replaced by the edit title only when an
        // address came in the intent.
        header.setCenterText("新建收货地址");

        initAddress();

        if (addressVo != null) {
            header.setCenterText("修改收货地址");
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * An existing address counts as changed if its region ids differ from the original. The phone,
     * name, detail and switch are compared only when the region is the same. For a new address, a
     * chosen province, any non-empty field or a checked switch counts.
     */
    private void back() {
        boolean odAddressNotSaved = false;
        boolean odDetailNotSaved = false;
        if (addressVo != null) {
            // Region ids exist only in the working copy, which the city picker updates, so they
            // are compared there rather than read from the form.
            odAddressNotSaved =  addressVo.getTownId() != tempCustomerAddressVo.getTownId()
                    ||addressVo.getCityId() != tempCustomerAddressVo.getCityId()
                    || addressVo.getProvinceId() != tempCustomerAddressVo.getProvinceId();
            if (!odAddressNotSaved) {
                // Text is compared as typed, without the whitespace stripping that checkAddress
                // applies. The switch uses the same inverted mapping as saving, so an original
                // isDefault of 0 with the switch on counts as unchanged.
                odDetailNotSaved = !(addressVo.getMobile().equals(edTel.getText().toString()))
                        || !(addressVo.getReceiver().equals(edName.getText().toString()))
                        || !(addressVo.getAddress().equals(edAddressDetail.getText().toString()))
                        || addressVo.getIsDefault() != (switchDefault.isChecked() == false ? 1 : 0);
            }
        } else {
            // back() and checkAddress both treat a provinceId of 0 as no region chosen.
            odAddressNotSaved = (tempCustomerAddressVo.getProvinceId() != 0);
            odDetailNotSaved = !(("".equals(edTel.getText().toString())))
                    || !(("".equals(edName.getText().toString())))
                    || !(("".equals(edAddressDetail.getText().toString())))
                    || (switchDefault.isChecked());
        }

        if (odAddressNotSaved || odDetailNotSaved) {
            CommonDialog.create()
                    .setBtnType(CommonDialog.BtnType.DOUBLE)
                    .setMessage("修改的信息还未保存，确认现在返回么？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Result code -100 is used both here and on the no-changes path, so
                            // the caller gets the same code for every exit without saving.
                            setResult(-100);
                            AddressEditActivity.this.finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show(getSupportFragmentManager());
        } else {
            setResult(-100);
            AddressEditActivity.this.finish();
        }
    }

    private void initAddress() {
        if (addressVo != null) {
            // Edits go to a clone so that addressVo keeps the values the unsaved-changes check
            // needs.
            tempCustomerAddressVo = (OrderAddressVo) addressVo.clone();
            edTel.setText(tempCustomerAddressVo.getMobile());
            edName.setText(tempCustomerAddressVo.getReceiver());
            edAddressDetail.setText(tempCustomerAddressVo.getAddress());
            // isDefault 0 turns the switch on and any other value turns it off; checkAddress
            // writes the reverse mapping back.
            switchDefault.setChecked(tempCustomerAddressVo.getIsDefault() == 0 ? true : false);
            tvAddress.setText(tempCustomerAddressVo.getProvinceName() + " " + tempCustomerAddressVo.getCityName() + " " + tempCustomerAddressVo.getTownName());

            CommonUtils.moveCursorToEnd(edName);
        } else {
            tempCustomerAddressVo = new OrderAddressVo();
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus returns null when no view has focus, which makes this call
                // throw. The exception is only logged, so the picker still opens.
                try {
                    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    Ln.e(e);
                }
                showCityPicker();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAddress both validates and copies the form into tempCustomerAddressVo, so
                // it must run before either save path.
                if (!checkAddress()) {
                    return;
                }
                // For a supplement, the request waits for confirmation in a dialog that says the
                // address can no longer be changed after saving.
                if (isSupplyment) {
                    showConfirmDialog();
                }else {
                    saveOrUpdateAddress();
                }
            }
        });

        ivAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the field so onRequestPermissionsResult can pass the system's answer
                // back and onDestroy can release it. Each tap replaces the previous processor.
                permissionProcessor = new PermissionProcessor();
                permissionProcessor.checkAndRequestReadContactsPermission(getActivity(), new PermissionProcessor.PermissionCallback() {

                    @Override
                    public void onPermissionsGranted() {
                        Ln.e("onPermissionsGranted");
                        // The system contact picker's result returns through onActivityResult
                        // under REQUEST_CODE_ADD_PHONE.
                        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(pickContactIntent, REQUEST_CODE_ADD_PHONE);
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
                    public void onPositiveClick() {
                        saveOrUpdateAddress();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns false: name,
     * phone present, phone format, region, detail present, detail length. Only after all of them
     * pass are the stripped values copied into the working copy.
     */
    private boolean checkAddress() {
        // All whitespace is removed first. A detail of "ab c d" becomes "abcd", which has 4
        // characters and fails the 5-character minimum, and the stored values are these stripped
        // strings.
        String tel = edTel.getText().toString().replaceAll("\\s", "");
        String name = edName.getText().toString().replaceAll("\\s", "");
        String detailAddress = edAddressDetail.getText().toString().replaceAll("\\s", "");

        if (TextUtils.isEmpty(name)) {
            ToastAlone.shortToast("请输入收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastAlone.shortToast("请输入联系方式");
            return false;
        }
        if (!StringUtils.checkPhone(tel)) {
            ToastAlone.shortToast("手机号码不正确");
            return false;
        }
        // Only the province is required; a city or town id of 0 passes.
        if (tempCustomerAddressVo.getProvinceId() == 0) {
            ToastAlone.shortToast("请填写所在地区");
            return false;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastAlone.shortToast("请输入详细地址");
            return false;
        }
        if (detailAddress.length() < 5) {
            ToastAlone.shortToast("收货地址最少输入5个字哦");
            return false;
        }
        tempCustomerAddressVo.setAddress(detailAddress);
        tempCustomerAddressVo.setIsDefault(switchDefault.isChecked() == false ? 1 : 0);
        // The single phone field fills both tel and mobile.
        tempCustomerAddressVo.setTel(tel);
        tempCustomerAddressVo.setMobile(tel);
        tempCustomerAddressVo.setReceiver(name);

        // The form has no postcode input, so a blank postcode is set to "000000" before sending.
        if (StringUtils.isBlank(tempCustomerAddressVo.getPostCode())) {
            tempCustomerAddressVo.setPostCode("000000");
        }
        return true;
    }

    private void saveOrUpdateAddress() {
        // The choice depends on addressVo: with no address in the intent the copy is added,
        // otherwise the edited copy is sent as an update.
        BaseRequest baseRequest = addressVo == null ? new AddressAddRequest(tempCustomerAddressVo) : new AddressUpdateRequest(tempCustomerAddressVo);
        showProgressDialog();
        RequestExcutor.execute(getActivity(), baseRequest, new HxJsonCallBack<OrderAddressVo>(getActivity()) {
            @Override
            public void onFail(Throwable cause) {
                // On failure the error is logged and the activity stays open with the form intact,
                // so saving can be tried again.
                closeProgressDialog();
                Ln.e(cause);
            }

            @Override
            public void onSuccess(LzyResponse<OrderAddressVo> responses) {
                closeProgressDialog();
                Intent it = new Intent();
                // The caller receives the address returned by the server under
                // CUSTOMER_ADDRESS_VO, not the local copy.
                OrderAddressVo customerAddressVo = responses.getData();
                it.putExtra("CUSTOMER_ADDRESS_VO",customerAddressVo);
                setResult(RESULT_OK,it);
                AddressEditActivity.this.finish();
            }
        });

    }

    /**
     * Each level is written only when its parent was picked, and any missing lower level is reset
     * to id 0 and an empty name, so a town from an earlier pick cannot survive under a new
     * province. A null province leaves the copy unchanged but clears the label.
     */
    private void showCityPicker() {
        CityPickerUtil.showCityPicker(this, true, new CityPickerUtil.CitySelectedListener() {
            @Override
            public void onCitySelected(CityVo province, CityVo city, CityVo town) {
                // Picking province A, city B and no town gives the label "A B" and a town id of 0.
                String addressStr = "";
                if (province != null) {
                    addressStr += province.getName();
                    tempCustomerAddressVo.setProvinceId(province.getId());
                    tempCustomerAddressVo.setProvinceName(province.getName());

                    if (city != null) {
                        addressStr += " " + city.getName();
                        tempCustomerAddressVo.setCityId(city.getId());
                        tempCustomerAddressVo.setCityName(city.getName());

                        if (town != null) {
                            addressStr += " " + town.getName();
                            tempCustomerAddressVo.setTownId(town.getId());
                            tempCustomerAddressVo.setTownName(town.getName());

                        } else {
                            tempCustomerAddressVo.setTownId(0);
                            tempCustomerAddressVo.setTownName("");
                        }
                    } else {
                        tempCustomerAddressVo.setCityId(0);
                        tempCustomerAddressVo.setCityName("");
                        tempCustomerAddressVo.setTownId(0);
                        tempCustomerAddressVo.setTownName("");
                    }
                }
                tvAddress.setText(addressStr);
            }
        });
    }


    /**
     * Only the contact-pick request is handled. The returned contact URI is queried for its _ID,
     * then the phone table is queried for that contact, and its first row supplies the name and
     * number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean readContactSucc = false;
        switch (requestCode) {
            case REQUEST_CODE_ADD_PHONE:
                // Returning here skips the failure toast, so a pick that comes back with no data
                // stays silent.
                if (data == null) {
                    return;
                }
                Cursor cursor = null;
                Cursor phone = null;
                try {
                    Uri contactData = data.getData();
                    ContentResolver cr = getContentResolver();
                    if (contactData != null) {
                        cursor = cr.query(contactData, null, null, null, null);
                    }
                    if (cursor != null && cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                        if (phone != null) {
                            // The result of moveToFirst is not checked. For a contact with no
                            // phone rows, getString throws, the catch logs it, and the failure
                            // toast follows.
                            phone.moveToFirst();
                            //联系人电话
                            String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            //联系人姓名
                            String name = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            edName.setText(name);
                            if (number != null) {
                                // Spaces are dropped from the number, so "12 34 56" becomes
                                // "123456".
                                edTel.setText(number.replace(" ", ""));
                            }
                            edAddressDetail.append("");
                            CommonUtils.getCursor(edAddressDetail);
                            readContactSucc = true;
                        }
                    }
                } catch (Exception e) {
                    Ln.e(e);
                } finally {
                    // Closing in finally releases both cursors even when a lookup throws.
                    if (phone != null) {
                        phone.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
        // This is reached when no contact row is found, no phone cursor comes back, or a lookup
        // throws.
        if (!readContactSucc) {
            ToastAlone.shortToast("读取通讯录失败，请手动输入");
        }
    }

    /**
     * Null until the contacts icon is first tapped, which is why both users check for null.
     */
    PermissionProcessor permissionProcessor;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionProcessor != null) {
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (permissionProcessor != null) {
            permissionProcessor.destroy();
        }
    }

    /**
     * Ties the contact picker's result to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_PHONE = 4213;

}
