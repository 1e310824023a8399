/*
 * Uploads a photo from the app's external pictures directory to the server as a multipart form
 * POST and returns the server's boolean answer. sendFile resolves the file through the context and
 * attaches it under the part name file along with the authorization headers. It then posts it with
 * the stored access token in the query string. Every exception reaches the caller as
 * UploadFileServiceException. Only connection-level failures and a null directory result are
 * recorded in Crashlytics.
 */
package pl.com.weltano.services.rest;

import android.content.Context;
import android.os.Environment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.net.URI;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import pl.com.weltano.exceptions.UploadFileServiceException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class UploadFileService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context;

    public UploadFileService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.context = context;
    }

    public boolean sendFile(String filePhotoPathName) throws UploadFileServiceException {
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/uploadObservationPhoto")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            // The name is appended below DIRECTORY_PICTURES, e.g. obs1.jpg gives Pictures/obs1.jpg
            // under the app's external files directory; getExternalFilesDir returns null when
            // external storage is unavailable.
            File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + filePhotoPathName);

            if (file == null) {
                UploadFileServiceException ex = new UploadFileServiceException("File: " + filePhotoPathName + " doesn't exist.");
                FirebaseCrashlytics.getInstance().recordException(ex);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
                // Because this is thrown inside the try, the generic catch below catches it and
                // wraps it in a second UploadFileServiceException.
                throw ex;
            }

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

            MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
            params.add("file", new FileSystemResource(file));

            HttpEntity<MultiValueMap<String, Object>> request = new HttpEntity<MultiValueMap<String, Object>>(params, httpHeaders);

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            // FormHttpMessageConverter writes the MultiValueMap as multipart/form-data to match
            // the content type set above, with the FileSystemResource as a file part. The Jackson
            // converter reads the Boolean answer.
            restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            ResponseEntity<Boolean> responseEntity = restTemplate.exchange(uri, HttpMethod.POST, request, Boolean.class);
            // The Boolean body is unboxed for the return; an empty body gives
            // NullPointerException, which is caught and wrapped like any other failure.
            return responseEntity.getBody();
        } catch (ResourceAccessException e){
            // ResourceAccessException covers I/O failures such as timeouts or refused connections,
            // and these are the only request failures recorded before wrapping.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new UploadFileServiceException(e);
        } catch (Exception e){
            throw new UploadFileServiceException(e);
        }
    }
}
