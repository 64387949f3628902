/*
 * Posts the completion signal by calling the callback's onComplete, printing rather than
 * rethrowing any exception it raises.
 */
package com.galneza.remote.request;

class CompleteRunnable implements  Runnable  {


    final ApiCallback parent;

    CompleteRunnable(ApiCallback parent) {
        this.parent=parent;
    }
    @Override
    public void run() {

        try {
            parent.callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
