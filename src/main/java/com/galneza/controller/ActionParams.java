/*
 * Mutable holder of an int type, a user id, a payload object and a counter that starts at zero.
 */
package com.galneza.controller;

class ActionParams {
    int type;
    String userId;
    Object payload;
    int count = 0;
}
