package com.ixtavio.agenda2021gratis.BaseClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.ixtavio.agenda2021gratis.utils.TransparentProgressDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Gives every fragment the same setup on the activity's fragment manager. onCreateView inflates
 * the subclass layout, and onViewCreated binds ButterKnife to that view, creates a Saripaar
 * validator and a fresh map, and then calls initViewsHere. checkValidation leads to
 * onValidationSuccess or to inline and toast errors, as in the activity base. onDestroyView
 * unbinds the views and dismisses any progress dialog still showing.
 */
public abstract class BaseFragment extends Fragment implements Validator.ValidationListener {
    private Validator validator;
    private Unbinder unbinder;
    HashMap<String,String> map ;

    protected abstract int getFragmentLayout();
    protected abstract void onValidationSuccess();
    protected abstract void initViewsHere(View view, Bundle savedInstanceState);

    private TransparentProgressDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getFragmentLayout(),container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here and not in onCreateView, so bound fields exist before initViewsHere
        // and are released in onDestroyView with each view lifecycle.
        unbinder = ButterKnife.bind(this,view);
        validator = new Validator(this);
        validator.setValidationListener(this);
        map = new HashMap<>();
        initViewsHere(view,savedInstanceState);
    }

    /**
     * Keeps only the newest dialog in mDialog, so hideDialog and onDestroyView act on the latest
     * one.
     */
    public void showDialog(Context context) {
        mDialog = new TransparentProgressDialog(context);
        mDialog.show();
    }
    protected void hideDialog(){
        if(mDialog != null) {
            if(mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if(mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    protected boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        else {
            return mDialog.isShowing();
        }
    }

    /**
     * Any exception from building or showing the toast is caught and printed, so a failed toast
     * does not end the caller.
     */
    protected void showToast(String message){
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    protected void openActivity(Class aClass){
        Intent intent = new Intent(getActivity(), aClass);
        startActivity(intent);
    }
    /**
     * A null fragment is ignored. containerId must be in the host activity's layout, since the
     * activity's fragment manager runs the transaction.
     */
    protected void openFragment(int containerId, Fragment fragment){
        if(fragment!=null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commit();
        }
    }
    /**
     * Adds the fragment and records it under its simple class name, so goBack or the Back key
     * removes it again.
     */
    protected void openFragmentWithBackStack(int containerId, Fragment fragment){

            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            fragmentTransaction.add(containerId, fragment);
            fragmentTransaction.commit();

    }
    public void openFragmentWithBackStack(int containerId,Fragment fragment,Bundle bundle){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerId,fragment);
        fragmentTransaction.commit();
    }
    @Override
    public void onValidationSucceeded() {
        onValidationSuccess();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for(ValidationError error : errors){
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if(view instanceof EditText){
                ((EditText)view).setError(message);
            }else{
                showToast(message);
            }
        }
    }
    protected void goBack() {
        // The activity's back handling pops the newest back stack entry, if there is one, before
        // it would close the activity.
        getActivity().onBackPressed();
    }
    public void checkValidation(){
        validator.validate();
    }

}
