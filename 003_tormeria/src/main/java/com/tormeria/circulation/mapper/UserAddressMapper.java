package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.OutAddressResVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component("userAddressMapper")
public interface UserAddressMapper {
	/**
	 * 根据id删除
	 * @param recvAddressId
	 * @return
	 */
	int deleteById(String recvAddressId);

	/**
	 * 插入
	 * @param userAddress
	 * @return
	 */
	int insert(UserAddressEntity userAddress);

	/**
	 * 根据id查询
	 * @param recvAddressId
	 * @return
	 */
	UserAddressEntity getById(String recvAddressId);

	/**
	 * 修改
	 * @param userAddress
	 * @return
	 */
	int update(UserAddressEntity userAddress);

	/**
	 * 根据处方主表id查询地址信息
	 * @param mainId
	 * @return
	 */
	UserAddressEntity queryByMainId(String mainId);

	/**
	 * 根据条件查询地址信息
	 * @return
	 */
	List<UserAddressEntity> query(UserAddressEntity userAddress);

    /**
     * Order ids are bound as list for the statement to iterate. Rows map to OutAddressResVO rather
     * than the entity.
     */
    List<OutAddressResVO> queryByOrderIds(@Param("list") List<String> orderIds);

	/**
	 * This query has no filter or paging, so the whole table is loaded into memory at once.
	 */
	List<UserAddressEntity> selectAll();

}
