/*
 * Data holder for a cid login, saved as Gson JSON by CidLoginFileManager, whose equality depends
 * only on cid and appId.
 */
package com.dordavex.blend.user;

import android.text.TextUtils;

public class CidLoginUser {
	public String userName;
	public String cid;
	public String appId;//应用id
	public String cidToken;
	public String rhAppId;//RH平台应用id
	
	/**
	 * The same reference is equal because flag starts true, and a non-CidLoginUser falls back to
	 * Object.equals. Otherwise the result is true only when cid and appId are non-empty on both
	 * sides and match pairwise; one empty value among the four makes it false.
	 */
	@Override
	public boolean equals(Object o) {
        boolean flag = true;
        if(o == null)
            flag = false;
        else
        if(this != o)
            if(o instanceof CidLoginUser)
            {
                CidLoginUser cidLoginUser = (CidLoginUser)o;
                flag = false;
                if(!TextUtils.isEmpty(cid))
                {
                    flag = false;
                    if(!TextUtils.isEmpty(cidLoginUser.cid))
                    {
                        flag = false;
                        if(!TextUtils.isEmpty(appId))
                        {
                            flag = false;
                            if(!TextUtils.isEmpty(cidLoginUser.appId))
                                if(cid.equals(cidLoginUser.cid) && appId.equals(cidLoginUser.appId))
                                	flag = true;
                                else
                                	flag = false;
                        }
                    }
                }
            } else
            {
                flag = super.equals(o);
            }
        return flag;
	}
}
