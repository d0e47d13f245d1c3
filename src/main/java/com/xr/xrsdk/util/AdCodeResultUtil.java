/*
 * Parsed adchannel/find reply: a boxed status code that may be null, and a list of
 * AdChannelCodeVO.
 */
package com.xr.xrsdk.util;

import com.xr.coresdk.entity.AdChannelCodeVO;
import java.util.List;

/**
 * adchannel/find 返回结果
 */
public class AdCodeResultUtil {
    private Integer code;
    private List<AdChannelCodeVO> result;

    public Integer getCode() {
        return code;
    }

    public List<AdChannelCodeVO> getResult() {
        return result;
    }
}
