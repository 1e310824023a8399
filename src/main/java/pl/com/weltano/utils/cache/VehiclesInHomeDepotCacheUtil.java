/*
 * Fetches the vehicles in the home depot and caches them per query string for thirty seconds,
 * logging in or refreshing the token before each fetch. Unlike the due-vehicles cache, every
 * lookup failure is swallowed and returned as an empty array. A server error therefore makes both
 * counting methods report zero instead of throwing.
 */
package pl.com.weltano.utils.cache;

import android.content.Context;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.weltano.dto.VehicleInHomeDepotDto;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.VehicleNotFoundException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.VehicleService;

public class VehiclesInHomeDepotCacheUtil {

	private static VehiclesInHomeDepotCacheUtil instance;

	private TokenService tokenService;
	private VehicleService vehicleService;

	private LoadingCache<String, VehicleInHomeDepotDto[]> vehicleCache;

	/**
	 * The first caller's context is kept for the services; later contexts are ignored.
	 */
	public static VehiclesInHomeDepotCacheUtil getInstance(Context context) {
		if (instance == null) {
			instance = new VehiclesInHomeDepotCacheUtil(context);
		}
		return instance;
	}

	private VehiclesInHomeDepotCacheUtil(Context context) {
		this.tokenService = new TokenService(context);
		this.vehicleService = new VehicleService(context);
	}

	public long getVehiclesNumber(String query) {
		return getVehicles(query).length;
	}

	/**
	 * Counts only vehicles flagged for inspection now; for example, five vehicles with two flagged
	 * give 2.
	 */
	public long getVehiclesRequiringInspectionNumber(String query) {
		VehicleInHomeDepotDto[] vehicleInHomeDepotDtos = getVehicles(query);
		int inspectionCount = 0;
		for (VehicleInHomeDepotDto vehicle : vehicleInHomeDepotDtos) {
			if (vehicle.isRequiresInspectionNow()) {
				++inspectionCount;
			}
		}
		return inspectionCount;
	}

	public VehicleInHomeDepotDto[] getVehicles(String query) {
		if (vehicleCache == null) {
			// Created lazily on first use; the loader ignores the query, so each key caches the
			// same full depot list.
			vehicleCache = CacheBuilder.newBuilder()
					.maximumSize(1000)
					.expireAfterWrite(30, TimeUnit.SECONDS)
					.build(
							new CacheLoader<String, VehicleInHomeDepotDto[]>() {
								public VehicleInHomeDepotDto[] load(String query) throws Exception {
									return loadVehicles();
								}
							});
		}

		// A failed load is not cached, so the empty array returned here lasts only for this call
		// and the next call retries the server.
		try {
			return vehicleCache.get(query);
		} catch (ExecutionException e) {
			return new VehicleInHomeDepotDto[0];
		} catch (Exception e) {
			return new VehicleInHomeDepotDto[0];
		}
	}


	private VehicleInHomeDepotDto[] loadVehicles() throws AuthenticationException, HostNotReachableException, RefreshTokenException, VehicleNotFoundException {
		// The token step runs first so the depot request is made with a current login.
		tokenService.logInOrRefreshTokenIfNecessary();
		return vehicleService.getVehiclesInHomeDepot();
	}

}
