package com.tallebex.model;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 *
 * Base Model and holder of the gson object using lower case with underscores field naming
 */
public abstract class BaseModel implements Serializable {

    /**
     * Transient, so Java serialization and Gson's default field scan both skip it.
     */
    protected transient Gson gson;

    protected BaseModel(){

        // Maps camelCase fields to snake case, e.g. subTotal becomes sub_total.
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }
}
