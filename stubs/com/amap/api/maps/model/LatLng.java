// SKELETON
package com.amap.api.maps.model; public class LatLng {}
