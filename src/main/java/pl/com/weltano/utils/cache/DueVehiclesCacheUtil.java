/*
 * Fetches the list of due vehicles and caches it for thirty minutes. Before each fetch it makes
 * sure the login or token is current. The cache is keyed by the query string, but the loader
 * ignores that key. Each distinct query therefore stores its own copy of the same server result,
 * and each copy expires on its own schedule.
 */
package pl.com.weltano.utils.cache;

import android.content.Context;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.weltano.dto.VehicleDelayDto;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.VehicleNotFoundException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.VehicleService;

public class DueVehiclesCacheUtil {

	private static DueVehiclesCacheUtil instance;

	private TokenService tokenService;
	private VehicleService vehicleService;

	private LoadingCache<String, VehicleDelayDto[]> vehicleCache;

	public static DueVehiclesCacheUtil getInstance(Context context) {
		if (instance == null) {
			// The first caller's context builds the services; contexts passed on later calls are
			// ignored.
			instance = new DueVehiclesCacheUtil(context);
		}
		return instance;
	}

	private DueVehiclesCacheUtil(Context context) {
		this.tokenService = new TokenService(context);
		this.vehicleService = new VehicleService(context);
	}

	public long getVehiclesNumber(String query) throws ExecutionException {
		return getVehicles(query).length;
	}

	public VehicleDelayDto[] getVehicles(String query) throws ExecutionException {
		// The cache is built lazily on the first lookup and reused for the life of the instance.
		if (vehicleCache == null) {
			vehicleCache = CacheBuilder.newBuilder()
					.maximumSize(1000)
					.expireAfterWrite(30, TimeUnit.MINUTES)
					.build(
							new CacheLoader<String, VehicleDelayDto[]>() {
								public VehicleDelayDto[] load(String query) throws Exception {
									return loadVehicles();
								}
							});
		}

		// On a miss or an expired entry, the loader runs. Checked exceptions it throws reach the
		// caller wrapped in an ExecutionException. Failed loads are not cached, so the next call
		// retries.
		return vehicleCache.get(query);
	}


	private VehicleDelayDto[] loadVehicles() throws AuthenticationException, HostNotReachableException, RefreshTokenException, VehicleNotFoundException {
		// The token step runs first so the vehicle request goes out authenticated.
		tokenService.logInOrRefreshTokenIfNecessary();
		return vehicleService.getDueVehicles();
	}

}
