package com.dordavex.blend.module.init;

interface ChoiceListener {
    void onChoice(boolean choice);
}
