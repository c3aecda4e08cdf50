// SKELETON
package com.amap.api.maps.utils.overlay; public class SmoothMoveMarker {}
