// SKELETON
package com.amap.api.maps; public class AMapUtils {}
