package com.galneza.module;

import android.app.Fragment;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

/**
 * SDK 页面基类：提示、在 contentFrame 中切换页面、关闭宿主
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用新页面替换当前页面
     *
     * @param addToBackStack 返回键时回到当前页面
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(ResourceUtils.getIdRes(getActivity(), "contentFrame"), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
