/*
 * Carries three values tied to a cached search result: a supplier number, a string identifier and
 * a city id. Plain getters and setters store them with no checks.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

public class CacheData {
	private Integer cacheSupplier;
	private String cacheUuid;
	private Integer resultantHsqCityId;

	public Integer getCacheSupplier() {
		return cacheSupplier;
	}

	public void setCacheSupplier(Integer cacheSupplier) {
		this.cacheSupplier = cacheSupplier;
	}

	public String getCacheUuid() {
		return cacheUuid;
	}

	public void setCacheUuid(String cacheUuid) {
		this.cacheUuid = cacheUuid;
	}

	public Integer getResultantHsqCityId() {
		return resultantHsqCityId;
	}

	public void setResultantHsqCityId(Integer resultantHsqCityId) {
		this.resultantHsqCityId = resultantHsqCityId;
	}
}
