/*
 * Declares one GET request, resolved against the Retrofit base URL, that returns a list of
 * PojoClass.
 */
package com.quadatia.CeilingDecor.Rest;

import com.quadatia.CeilingDecor.Data.PojoClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIinterface {
    @GET("v1/ceiling_design_ideas/get_post")
    Call<List<PojoClass>> callObj();

}
