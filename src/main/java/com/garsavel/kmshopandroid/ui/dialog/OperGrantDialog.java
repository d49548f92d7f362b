/*
 * Asks an operator for a user name and password and checks them against the local operator table
 * before reporting success through CallBack.btnOk. How the operator is looked up depends on the
 * brand. When BrandConfig.isMuying() is true, the name is treated as an operator id, and the
 * operator must also be an admin or be granted the logged-in user's POS branch. Otherwise the id
 * is tried first and then the display name. The OK button and the keyboard's done action run the
 * same check. The back key and outside touches are disabled, so the user leaves through the title
 * icon or a successful check.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.DesUtils;

import org.simple.eventbus.EventBus;

public class OperGrantDialog extends BaseDialog implements TextView.OnEditorActionListener {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_user_name)
    EditText editUserName;
    @Bind(R.id.edit_user_password)
    EditText editUserPassword;
    @Bind(R.id.btn_dialog_ok)
    Button btnDialogOk;
    private CallBack callBack;
    private Context mContext;
    private String title;


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public OperGrantDialog(Context context, String title) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.context, R.layout.dialog_oper_grant, null);
        // The context is cast to Activity, so the dialog must be built from an Activity or this
        // line throws ClassCastException.
        Configure.init((Activity) this.context);
        // The dialog is two fifths of the screen wide, with the multiplication done first, and
        // half the screen high. For example, a 1920x1080 screen gives 768 by 540.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Configure.screenWidth * 2 / 5, Configure.screenHeight / 2);
        setContentView(view, params);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();

    }


    private void initView() {
        // A null or empty title falls back to the text_hint string resource.
        dialogIncludeTitleTv.setText("".equals(StringUtil.nullToEmpty(this.title)) ?
                context.getString(R.string.text_hint) : this.title);
        // This lets the done key on the password field submit the form the same way the OK button
        // does.
        editUserPassword.setOnEditorActionListener(this);
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.btn_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.btn_dialog_ok:
                checkUser();
                // The keyboard is hidden whether the check passes or fails.
                KeyboardUtil.hideKeyboard(context, editUserPassword);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty name, unknown
     * operator, empty password, wrong password, and, for Muying, a status of "1". Only when every
     * check passes are the trimmed name and plain password handed to the callback and the dialog
     * dismissed. setCallBack must have been called before a check can pass.
     */
    private void checkUser() {
        String name = editUserName.getText().toString().trim();   //获取编辑框当中的String
        String psw = editUserPassword.getText().toString().trim();
        OperatorBean operatorBean = null;
        if (StringUtils.isEmpty(name)) {  //用户名判空
            showToast(R.string.user_name_error);
            return;
        }
        if (BrandConfig.isMuying()) {
            // The branch is the logged-in user's posBranchId, so an operator with no grant on that
            // branch counts as unknown.
            operatorBean = getOperatorByOperIdAndBranchId(name, MyApp.getInstance().getLoginUser().posBranchId);
        } else {
            // greenDAO's unique expects at most one matching row.
            operatorBean = MyApp.getInstance().getDaoSession()
                    .getOperatorBeanDao().queryBuilder()
                    .where(OperatorBeanDao.Properties.Id.eq(name)).unique();
        }
        // The fallback to the name is skipped for Muying, so there only an id can sign in. For
        // other brands, a display name typed in place of an id finds no Id match here and is then
        // matched on Name.
        if (operatorBean == null && !BrandConfig.isMuying())  //如果通过ID找不到该用户
            operatorBean = MyApp.getInstance().getDaoSession()
                    .getOperatorBeanDao().queryBuilder()
                    .where(OperatorBeanDao.Properties.Name.eq(name)).unique();
        if (operatorBean == null) {
            showToast(R.string.user_name_error2);
            return;
        }
        if (StringUtils.isEmpty(psw)) { //密码判空
            showToast(R.string.user_pwd_error);
            return;
        }

        // The entered password is encrypted with DesUtils and compared as a string with the stored
        // value.
        if (!operatorBean.getPassword().equals(DesUtils.encryptDes(psw))) {
            showToast(R.string.user_pwd_error2);
            return;
        }
        if (BrandConfig.isMuying()) {
            // Only Muying rejects an operator whose status is exactly "1". Other brands do not
            // check status.
            if (TextUtils.equals("1", operatorBean.getStatus())) {
                showToast(R.string.user_name_error3);
                return;
            }
        }
        callBack.btnOk(name, psw);
        dismiss();

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action is ignored but still consumed, because the method always returns
        // true.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            checkUser();
            KeyboardUtil.hideKeyboard(context, editUserPassword);

        }
        return true;
    }

    /**
     * btnOk receives the trimmed text exactly as typed, whether an id or a name, together with the
     * unencrypted password. Nothing in this class calls btnCancel.
     */
    public interface CallBack {
        void btnOk(String userName, String password);

        void btnCancel();
    }

    /**
     * Returns the operator with the given id only if its RoleId is admin or an OperatorBranchGrant
     * row links it to branchId, and null otherwise. Both values are bound as ? arguments through
     * String.valueOf, so a null branchId is sent as the text "null". Only the first row is read.
     */
    private OperatorBean getOperatorByOperIdAndBranchId(String operId, String branchId) {
        OperatorBean operatorBean = null;
        String sql = "SELECT a.Id, a.Name, a.Status, a" +
                ".BranchId, a.Password, a.SuperGrantFlag, a.SubordinateGrantFlag, a" +
                ".ParticularGrantFlag, a.CashierGrant, a.DiscountRate, a.RequireValidateMacAddr, " +
                "a" +
                ".RoleId, a.DiscountAmt, a.SheetDiscountAmtRate, a.DiscountAmtFlag, a" +
                ".CashierFlag, a.SalesmanFlag " +
                "FROM Operator A  WHERE A.Id= ? AND ( RoleId='admin' or exists (select 1 " +
                "from OperatorBranchGrant where A.Id=OperatorBranchGrant.OperId AND OperatorBranchGrant.BranchId= ?))";
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql,
                new String[]{String.valueOf(operId), String.valueOf(branchId)});
        try {
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    // Each value is read from the column whose name matches the DAO property's
                    // name.
                    String id = cursor.getString(cursor.getColumnIndex(OperatorBeanDao.Properties.Id.name));
                    String name = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.Name.name));
                    String status = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.Status.name));
                    String branchId_cursor = cursor.getString(cursor.getColumnIndex
                            (OperatorBeanDao.Properties.BranchId.name));
                    String password = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.Password.name));
                    String superGrant = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.SuperGrantFlag.name));
                    String subordinateGrant = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.SubordinateGrantFlag.name));
                    String particularGrant = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.ParticularGrantFlag.name));
                    String cashierGrant = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.CashierGrant.name));
                    double discountRate = cursor.getDouble(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.DiscountRate.name));
                    double amtRate = cursor.getDouble(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.SheetDiscountAmtRate.name));
                    String discountAmtFlag = cursor.getString(cursor.getColumnIndex
                            (OperatorBeanDao.Properties.DiscountAmtFlag.name));
                    String cashierFlag = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.CashierFlag.name));
                    String salesmanFlag = cursor.getString(cursor.getColumnIndex(OperatorBeanDao
                            .Properties.SalesmanFlag.name));
                    operatorBean = new OperatorBean();
                    operatorBean.setId(id);
                    operatorBean.setName(name);
                    operatorBean.setStatus(status);
                    operatorBean.setBranchId(branchId_cursor);
                    operatorBean.setPassword(password);
                    operatorBean.setSuperGrantFlag(superGrant);
                    operatorBean.setSubordinateGrantFlag(subordinateGrant);
                    operatorBean.setParticularGrantFlag(particularGrant);
                    operatorBean.setCashierGrant(cashierGrant);
                    operatorBean.setDiscountRate(discountRate);
                    operatorBean.setSheetDiscountAmtRate(amtRate);
                    operatorBean.setDiscountAmtFlag(discountAmtFlag);
                    operatorBean.setCashierFlag(cashierFlag);
                    operatorBean.setSalesmanFlag(salesmanFlag);
                }
            }
        } catch (Exception e) {
            // Any query or read error is printed and leaves the result null, which checkUser then
            // reports as an unknown user.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null)
                cursor.close();
        }
        return operatorBean;
    }
}
