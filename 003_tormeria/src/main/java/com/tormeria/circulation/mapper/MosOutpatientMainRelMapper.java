/*
 * Declares MyBatis mapper methods that read and write MosOutpatientMainRelEntity rows by id, order
 * id, admission id, main id, registration number and clinic code. Single lookups return one
 * entity, or null when no row matches. Multi-row lookups return lists, and a few return plain
 * String columns or OutpatientQueryResDTO rows. Writes return the affected-row count.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryResDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosOutpatientMainRelMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	MosOutpatientMainRelEntity queryById(String id);

	/**
	 * 查询指定行数据
	 *
	 * @param mosOutpatientMainRel 查询条件
	 * @return 对象列表
	 */
	List<MosOutpatientMainRelEntity> queryAll(MosOutpatientMainRelEntity mosOutpatientMainRel);

	/**
	 * 新增数据
	 *
	 * @param mosOutpatientMainRel 实例对象
	 * @return 影响行数
	 */

	@UpdateDataSqlResultValid
	int insert(MosOutpatientMainRelEntity mosOutpatientMainRel);

	/**
	 * 修改数据
	 *
	 * @param mosOutpatientMainRel 实例对象
	 * @return 影响行数
	 */
	int update(MosOutpatientMainRelEntity mosOutpatientMainRel);

	/**
	 * Returns one entity, so MyBatis expects at most one row for the orderId and admissionId pair
	 * and throws TooManyResultsException if there are more. getByOrderIdAndAdmissionIds takes the
	 * same two values and returns every match.
	 */
	MosOutpatientMainRelEntity getByOrderIdAndAdmissionId(@Param("orderId") String orderId,@Param("admissionId") String admissionId);

	List<MosOutpatientMainRelEntity> getPrescriptionDetail(@Param("orderId") String orderId, @Param("admissionId") String admissionId);

	MosOutpatientMainRelEntity getByMainId(@Param("mainId") String mainId);

    List<MosOutpatientMainRelEntity> getByAdmissionId(@Param("admissionId") String admissionId);

	List<MosOutpatientMainRelEntity>  getByOrderIdAndAdmissionIds(@Param("orderId") String orderId,@Param("admissionId") String admissionId);

	MosOutpatientMainRelEntity getByHisRegNo(String hisRegNo);

	List<MosOutpatientMainRelEntity> getByOrderId(@Param("orderId") String orderId);

	/**
	 * The Java argument orderSeq is bound under the name accessVisitId, so the statement must use
	 * that name.
	 */
	List<MosOutpatientMainRelEntity> getByOrderSeq(@Param("accessVisitId") String orderSeq);

	MosOutpatientMainRelEntity getByHisRegNoLimitFirst(@Param("hisRegNo") String hisRegNo);

	List<String> getPresByClinicCode(@Param("hisRegNo") String hisRegNo,@Param("appCode") String appCode);

	List<MosOutpatientMainRelEntity> getMainByClinicCode(@Param("hisRegNo") String hisRegNo,@Param("status") Integer status);

	List<String> getByClinicCode(@Param("hisRegNo") String hisRegNo,@Param("appCode") String appCode);

	List<OutpatientQueryResDTO> queryAdmissId(String admissionId);

	List<String> queryByAdmissionIdAndAppCode(@Param("admissionId") String admissionId,@Param("appCode") String appCode);

}
