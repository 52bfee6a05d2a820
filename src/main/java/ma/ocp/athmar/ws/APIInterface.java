/*
 * Declares Retrofit calls whose relative paths resolve against the base URL of whichever instance
 * creates the interface, which ApiUtils does once per service segment. Most calls send a From
 * header, and many also send Authorization and Accept-Language. GraphQL text goes either as the
 * query parameter of a GET or as a JSON body of a POST. String results are returned as raw text by
 * the scalars converter, and typed results are parsed by Gson.
 */
package ma.ocp.athmar.ws;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataOpenWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSoilAnalysisResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.weather.bo.Weather;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface APIInterface {

    @GET("assets/demo")
    Call<String> demo();

    @Streaming
    @GET("assets/pdf/{fileName}")
    Call<ResponseBody> downloadFile(@Header("From") String from, @Path("fileName") String fileName);

    /**
     * Gson parses the reply into the generic wrapper, and the type argument selects the data model
     * inside it.
     */
    @GET("api")
    Call<ApiGenericResponse<ApiDataBooleanResponse>> graphQlRequest2(@Header("From") String from, @Header("Authorization") String auth, @Header("Accept-Language") String lang, @Query("query") String query);

    @GET("api")
    Call<ApiGenericResponse<ApiDataSoilAnalysisResponse>> graphQlCreateSoilAnalysisRequest(@Header("From") String from, @Header("Authorization") String auth, @Header("Accept-Language") String lang, @Query("query") String query);

    @GET("api")
    Call<String> graphQlRequest(@Header("From") String from, @Header("Authorization") String auth, @Header("Accept-Language") String lang, @Query("query") String query);

    /**
     * The same GET without the Authorization header; Java picks between the two overloads by
     * argument count.
     */
    @GET("api")
    Call<String> graphQlRequest(@Header("From") String from, @Header("Accept-Language") String lang, @Query("query") String query);

    @Headers("Content-Type: application/json")
    @POST("api")
    Call<String> graphQlRequestPost(@Header("From") String from, @Header("Authorization") String auth, @Header("Accept-Language") String lang, @Body RequestBody body);

    /**
     * Unlike graphQlRequestPost, this sends From as a URL query parameter instead of a header, and
     * it posts to api/ with a trailing slash.
     */
    @Headers("Content-Type: application/json")
    @POST("api/")
    Call<String> graphQlRequestPost2(@Query("From") String from, @Header("Authorization") String auth, @Header("Accept-Language") String lang, @Body RequestBody body);

    /**
     * The refresh token travels as a query parameter on a POST that has no body.
     */
    @POST("api/token/refresh")
    Call<String> refreshToken(@Header("From") String from, @Query("refresh_token") String refreshToken);

    /**
     * Coordinates and unit format travel as request headers, not as query parameters.
     */
    @GET("agriagent/weather.php")
    Call<Weather> weather(@Header("From") String from, @Header("Authorization") String auth, @Header("Accept-Language") String lang, @Header("lat") String lat, @Header("lon") String lon, @Header("unitFormat") String unitFormat);

    /**
     * Retrofit leaves out any query parameter whose value is null, so callers can pass null for
     * any of these to omit it.
     */
    @GET("forecast")
    Call<ApiDataOpenWeatherResponse> getWeather(@Query("latitude") Float lat, @Query("longitude") Float lon, @Query("current") String current,
                                                @Query("hourly") String hourly, @Query("daily") String daily, @Query("timezone") String timezone,
                                                @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("models") String models);
}
