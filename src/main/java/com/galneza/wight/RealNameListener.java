package com.galneza.wight;

/**
 * Caller's hooks for a successful verification or bind, and for cancelling.
 */
public interface RealNameListener {

	void onVerified(RealNameDialog dialog);

	void onCancelled(RealNameDialog dialog);

}
