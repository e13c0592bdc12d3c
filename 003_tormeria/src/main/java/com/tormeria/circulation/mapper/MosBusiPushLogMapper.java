/*
 * Declares the MyBatis mapper for the business push log. RabbitConsumer inserts a row with
 * insertSelective on a message's first delivery, reloads it by mainId on retries, and writes
 * status and response with updateByPrimaryKeySelective. list returns a PageHelper Page for the
 * summary query.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.MosBusiPushLogEntity;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListReqVO;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListResVO;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosBusiPushLogMapper {
    MosBusiPushLogEntity selectByPrimaryKey(Integer id);

    MosBusiPushLogEntity selectByMainId(@Param("mainId") String mainId);

    int deleteByPrimaryKey(Integer id);

    int insertSelective(MosBusiPushLogEntity record);

    int updateByPrimaryKeySelective(MosBusiPushLogEntity record);
    /**
     * 推送结果汇总统计
     */
    Page<BusiPushLogListResVO> list(BusiPushLogListReqVO req);
}
