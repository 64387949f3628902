package com.dordavex.blend.module;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

/**
 * SDK 页面的基类：页面切换都在宿主 Activity 的 contentFrame 中进行
 */
public class BaseFragment extends Fragment {

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 以 fragment 替换当前页面
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        commit(getFragmentManager().beginTransaction()
                .replace(ResourceUtils.getIdRes(getActivity(), "contentFrame"), fragment), addToBackStack);
    }

    /**
     * 在当前页面之上叠加 fragment
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        commit(getFragmentManager().beginTransaction()
                .add(ResourceUtils.getIdRes(getActivity(), "contentFrame"), fragment), addToBackStack);
    }

    private void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
