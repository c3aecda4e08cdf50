// SKELETON
package com.amap.api.maps.model.animation; public class ScaleAnimation {}
