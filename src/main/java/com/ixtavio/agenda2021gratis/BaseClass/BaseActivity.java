/*
 * Gives every activity the same setup. onCreate inflates the subclass layout, binds ButterKnife
 * views and creates a Saripaar validator with this activity as its listener. It then hands control
 * to onViewReady and sets the title from the manifest label. checkValidation runs the validator,
 * which calls back either onValidationSuccess or onValidationFailed. One progress dialog, mDialog,
 * is shared by the show, hide and isShowing helpers and by onDestroy.
 */
package com.ixtavio.agenda2021gratis.BaseClass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.ixtavio.agenda2021gratis.Settings.LocaleManager;
import com.ixtavio.agenda2021gratis.utils.TransparentProgressDialog;

import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity extends LocalizationActivity implements Validator.ValidationListener {
    private Validator validator;
    private Unbinder unbinder;
    protected abstract int getContentView();
    protected abstract void onViewReady(Bundle savedInstanceState, Intent intent);
    protected abstract void onValidationSuccess();
    private TransparentProgressDialog mDialog;
    private String regId;
    HashMap<String,String> map = new HashMap<>();

    /**
     * Binding and the validator are set up before onViewReady, so a subclass can use its bound
     * views and call checkValidation from there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentView = getContentView();
        setContentView(contentView);
        unbinder = ButterKnife.bind(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        onViewReady(savedInstanceState,getIntent());
        resetTitles();

    }

     /**
      * Views are unbound before super.onDestroy, and a dialog still showing is dismissed so it
      * does not outlive the activity.
      */
     @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
        if(mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

    }

    /**
     * Here it always returns false; subclasses may override it.
     */
    protected boolean hasSubscribed() {
        return false;
    }

    protected void showBackArrow() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }
    protected void setToolbar(Toolbar toolbar){
        setSupportActionBar(toolbar);

    }

    /**
     * Each call creates a new dialog and keeps only that one in mDialog, so hideProgressDialog and
     * onDestroy act on the latest one.
     */
    public void showProgressDialog(Context context){
        mDialog = new TransparentProgressDialog(context);
        mDialog.show();
    }

    protected void hideProgressDialog(){
        if(mDialog!=null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }
    protected boolean isShowing(){
        if(mDialog == null){
            return false;
        }else{
            return mDialog.isShowing();
        }
    }


    protected void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int messageId){
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class aClass){
        Intent intent = new Intent(this, aClass);
        startActivity(intent);
    }

    /**
     * Replaces what is in the container without a back stack entry, so Back does not bring the
     * earlier fragment back.
     */
    protected void openFragment(int containerId, Fragment fragment){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId,fragment);
        fragmentTransaction.commit();
    }
    /**
     * Adds on top of the container and records the entry under the fragment's simple class name,
     * so Back pops this fragment off again.
     */
    public void openFragmentWithBackStack(int containerId, Fragment fragment){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerId,fragment);
        fragmentTransaction.commit();

    }
    public void openFragmentWithBackStack(int containerId, Fragment fragment,Bundle bundle){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Arguments are set before commit, so the fragment can read them once it is created.
        fragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerId,fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onValidationSucceeded() {
        onValidationSuccess();
    }

    /**
     * Each failed field gets its message inline when it is an EditText; any other view gets a
     * short toast, one per error.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for(ValidationError error:errors){


            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if(view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            else
                showToast(message);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Sets the title from the manifest label resource of this activity, read through the
     * activity's own resources. A labelRes of 0 means no label resource, and the title is left as
     * it is.
     */
    protected void resetTitles() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void checkValidation(){
        validator.validate();
    }
}
