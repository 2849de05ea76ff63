package filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter

/** A filter of the filter tool: GPUImage's tone-curve filter with the chosen curve loaded. */
typealias FilterItem = GPUImageToneCurveFilter
