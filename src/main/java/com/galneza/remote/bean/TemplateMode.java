/*
 * Holds a mode id and a template id read from "mode_id" and "template_id", both defaulting to
 * empty strings.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateMode implements Serializable {

    @SerializedName("mode_id")
    private String modeId = "";

    @SerializedName("template_id")
    private String templateId = "";

    @Override
    public String toString() {
        // Builds JSON-shaped text by inserting both values exactly as they are between double
        // quotes.
        return "{\"mode_id\":\"" + modeId + "\", \"template_id\":\"" + templateId + "\"}";
    }
}
