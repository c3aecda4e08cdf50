// SKELETON
package com.amap.api.maps; public interface LocationSource {}
