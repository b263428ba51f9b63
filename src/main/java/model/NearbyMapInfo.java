/*
 * Holds one shared list of string-keyed maps behind a lazily created instance, though the public
 * constructor still allows separate copies.
 */
package model;

import java.util.List;
import java.util.Map;

/**
 * 类的用途：保存附近的坐标点
 * 
 */
public class NearbyMapInfo {
	private static NearbyMapInfo instance;
	private List<Map<String, Object>> mapInfo;

	public NearbyMapInfo() {
	}

	public List<Map<String, Object>> getMapInfo() {
		return mapInfo;
	}

	public void setMapInfo(List<Map<String, Object>> mapInfo) {
		this.mapInfo = mapInfo;
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static NearbyMapInfo getInstance() {
		if (instance == null)
			instance = new NearbyMapInfo();
		return instance;
	}
}
