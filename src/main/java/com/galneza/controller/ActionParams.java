package com.galneza.controller;

class ActionParams {
    int type;
    String text;
    Object payload;
    int count = 0;
}
