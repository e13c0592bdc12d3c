/*
 * Looks up doctor details, organization info, hospital detail, department detail, last-login
 * device and doctor-by-code records. Each method builds a URL under the NodeConfig address, sends
 * the request through HttpUtils and binds the reply's data field to a value object when its code
 * equals ReturnCodeEnum.SUCCEED. The methods share only the injected config and the logger, so
 * they can be called in any order. Each returns null when the reply is not successful or has no
 * data. Which failures are swallowed and which reach the caller differs by method.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrivia.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.dto.organization.QueryOrganDetailDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.common.enums.UserTypeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.pojo.vo.ncefy.DoctorInfoByHisDoctorCodeReqVo;
import com.tormeria.circulation.pojo.vo.ncefy.OrganizationResDTO;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.medicalcloud.pojo.dto.doctor.LastLoginDeviceReqVO;
import com.tormeria.medicalcloud.pojo.dto.doctor.LastLoginDeviceRespVO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description DoctorRetmoteManage
 * 查询医生
 */
@Service
public class DoctorRetmoteManage {

    private static final Logger log = LoggerFactory.getLogger(DoctorRetmoteManage.class);

    @Autowired
    private NodeConfig nodeConfig;
    /**
     * 通过医生id去医生中心获取医生对象
     * @param id
     * @return DoctorEntityInfoVO
     */
    public DoctorEntityInfoVO getDoctorDetailById(Long id) {

        log.info(">>>>调用时医生详情的id是:{}", id);

        BaseDTO baseDTO = new BaseDTO();
        // The Long id is passed to BaseDTO through intValue. A null id throws here, before the
        // request and outside the try.
        baseDTO.setId(id.intValue());
        DoctorEntityInfoVO doctorEntityInfoVO = null;
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/end/detailinfo").toString();
        try {
            log.info("===>查询药师信息请求url是:{}=====参数是:{}", url, JSON.toJSONString(baseDTO));
            // BaseDTO is sent as a UTF-8 JSON POST body.
            String result = HttpUtils.doPost(url, JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>医生详情:{}", result);
            String code = JSON.parseObject(result).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                // data must be a JSON object for getJSONObject to be non-null. It is then read
                // again as a string and bound to DoctorEntityInfoVO.
                if (JSON.parseObject(result).getJSONObject("data") != null) {
                    doctorEntityInfoVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), DoctorEntityInfoVO.class);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught and turned into a null result. A runtime error from
            // parsing, such as a body that is not JSON, reaches the caller.
            log.error(e.getMessage(), e);
        }
        return doctorEntityInfoVO;
    }
    /**
     * 获取机构信息
     *
     * @param organId
     */
    public OrganBasicInfoRespVO queryOrganization(Integer organId) {
        log.info(">>>>获取机构信息参数:{}", organId);
        BaseDTO baseDTO = new BaseDTO();
        // This is the same BaseDTO request as getDoctorDetailById, with the Integer organ id set
        // directly.
        baseDTO.setId(organId);
        OrganBasicInfoRespVO organBasicInfoRespVO = null;

        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/organization/get_organ_info";
        log.info("======>获取机构信息参数:{}", JSON.toJSONString(baseDTO));
        String result = null;
        try {
            result = HttpUtils.doPost(url, JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        } catch (IOException e) {
            log.info("======>获取机构信息接口发生错误,报错信息如下", e);
            // A transport failure returns null at once. The parsing below is outside any try, so a
            // malformed reply propagates to the caller.
            return organBasicInfoRespVO;
        }
        log.info("======>获取机构信息结果:{}", result);
        String code = JSON.parseObject(result).getString("code");
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            if (JSON.parseObject(result).getJSONObject("data") != null) {
                organBasicInfoRespVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), OrganBasicInfoRespVO.class);
            }
        }
        return organBasicInfoRespVO;
    }

    /**
     * Fetches hospital detail by posting QueryOrganDetailDTO as JSON. Error handling matches
     * getDoctorDetailById: an IOException is logged and gives null, while other exceptions
     * propagate.
     */
    public QueryOrganDetailVO queryOrganDetail(Integer organId) {
        log.info(">>>>获取医院详情参数:{}", organId);
        QueryOrganDetailDTO queryOrganDetailDTO = new QueryOrganDetailDTO();
        queryOrganDetailDTO.setOrganId(organId);
        QueryOrganDetailVO queryOrganDetailVO = null;
        String result;
        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/organDetail";
        try {
            log.info("======>获取医院详情参数:{}", JSON.toJSONString(queryOrganDetailDTO));
            result = HttpUtils.doPost(url, JSON.toJSONString(queryOrganDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>获取医院详情结果:{}", result);

            String code = JSON.parseObject(result).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                if (JSON.parseObject(result).getJSONObject("data") != null) {
                    queryOrganDetailVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), QueryOrganDetailVO.class);
                }
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }

        return queryOrganDetailVO;
    }
    /**
     * 获取科室信息
     * @param deptCode
     * @return
     */
    public DepartmentDetailVo queryDeptByDeptCode(String deptCode) {
        log.info(">>>>获取科室详情参数:{}", deptCode);
        Map<String,String> longMap=new HashMap<>();
        // The department code is sent as the query parameter deptId.
        longMap.put("deptId",deptCode);
        DepartmentDetailVo departmentDetailVo = null;
        String result;
        String url = nodeConfig.getAddress() + "/cloud/doctorbasedata/department/getDepartmentDetail";
        log.info("======>获取科室详情参数:{}", JSON.toJSONString(longMap));
        // The GET runs outside any try, so any unchecked exception from it reaches the caller.
        result = HttpUtils.get(url,longMap);
        log.info("======>获取科室详情结果:{}", result);
        // code stays null when the reply cannot be parsed. The success check below then fails and
        // the method returns null instead of throwing.
        String code =null;
        try{
            code=JSON.parseObject(result).getString("code");
        }catch (Exception e){
            log.info("======>获取科室详情接口发生错误,报错信息如下：",e);
        }

        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            if (JSON.parseObject(result).getJSONObject("data") != null) {
                departmentDetailVo = JSONObject.parseObject(JSON.parseObject(result).getString("data"), DepartmentDetailVo.class);
            }
        }

        return departmentDetailVo;
    }
    /**
     * 调用三方获取设备类型和设备号
     * @param userId
     * @param userType
     * @return
     */
    public  LastLoginDeviceReqVO getDevice(String userId,Integer userType,String appCode){
        log.info("设备类型方法参数======>userId={},userType={},appCode={}",userId,userType,appCode);
        try {
            String url=new StringBuffer(nodeConfig.getAddress()).toString();
            // A null or non-patient userType takes the doctor-account path. For a patient, appCode
            // goes straight after the base address with nothing added between them. A base B and
            // appCode A give BA/usercenter/user/getLastLoginDevice, so appCode must carry any
            // separator the URL needs.
            if(UserTypeEnum.PATIENT.getValue().equals(userType)){
                url=new StringBuffer(url).append(appCode).append("/usercenter/user/getLastLoginDevice").toString();
            }else{
                url=new StringBuffer(url).append("/cloud/doctoruser/cloudaccount/getLastLoginDevice").toString();
            }
            log.info("调用获取设备类型和设备号接口的url----------->{}",url);
            // The request body is a LastLoginDeviceRespVO holding userId and userType, with
            // accountId set to an empty string. The reply's data is bound to LastLoginDeviceReqVO.
            LastLoginDeviceRespVO lastLoginDeviceRespVO= new LastLoginDeviceRespVO();
            lastLoginDeviceRespVO.setAccountId("");
            lastLoginDeviceRespVO.setUserId(userId);
            lastLoginDeviceRespVO.setUserType(userType);
            log.info("=======>调用获取设备类型和设备号接口参数----->{}", JSON.toJSONString(lastLoginDeviceRespVO));
            String httpResult = HttpUtils.doPost(url, JSON.toJSONString(lastLoginDeviceRespVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用获取设备类型和设备号接口返回结果----->{}", httpResult);
            if (StringUtils.isNotEmpty(httpResult)) {
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(httpResult).getString("code"))) {
                    if(null != JSONObject.parseObject(httpResult).getJSONObject("data")){
                        LastLoginDeviceReqVO result= JSONObject.parseObject(JSONObject.parseObject(httpResult).getString("data"), LastLoginDeviceReqVO.class);
                        return result;
                    }
                }
            }
        }catch (Exception e){
            // Every exception, from building the URL to parsing, is logged and gives null.
            log.error("=======>调用获取设备类型和设备号接口异常 - 获取异常", e);
        }
        return null;
    }


    /**
     * 调用医生中心根据医院名称，查询
     * 获取机构信息
     * @param hospitalName
     * @return
     */
    public OrganizationResDTO getByHospitalName(String hospitalName){
        String url=new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/getOrganByOrganName").toString();
        OrganizationResDTO result=null;
        Map<String,String> parm=new HashMap<>();
        parm.put("organName",hospitalName);
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(hospitalName));
        try {
            // Unlike the JSON posts above, the hospital name goes through HttpUtils.post as a
            // parameter map under organName.
            String respStr= HttpUtils.post(url,parm);
            log.info("=======>通过医院名字获取organization返回结果----->{}", respStr);
            String resCode= JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(resCode)) {
                // Here data only has to be non-null as a string, not a JSON object, before it is
                // bound to OrganizationResDTO.
                if (JSON.parseObject(respStr).getString("data") != null) {
                    result= JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), OrganizationResDTO.class);
                    log.info("========调用organization查询出的数据:{}", JSONObject.toJSONString(result));
                }
            }
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return result;
    }

    /**
     * 根据医生的his编号和医院的ID调用医生中心返回医生信息
     * @param doctorHisCode
     * @param hospitalId
     * @return
     */
    public DoctorInfoByHisDoctorCodeReqVo getDoctorInfoByDoctorHisCodeAndHospitalId(String doctorHisCode,String hospitalId){
        String url=new StringBuffer(nodeConfig.getAddress()).append("/cloud/doctorbasedata/doctor/getDoctorInfoByCode").toString();
        log.info("请求url是:{}=====参数是:{}", url, JSON.toJSONString(doctorHisCode));
        DoctorInfoByHisDoctorCodeReqVo result=null;
        try {
            Map<String,String> param=new HashMap<>();
            param.put("doctorCode",doctorHisCode);
            // hospitalId is passed as the organId parameter, next to doctorCode.
            param.put("organId",hospitalId);
            String respStr=HttpUtils.get(url,param);
            log.info("=======>getDoctorInfoByDoctorHisCode返回结果----->{}", respStr);
            String resCode= JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(resCode)) {
                if (JSON.parseObject(respStr).getString("data") != null) {
                    result= JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), DoctorInfoByHisDoctorCodeReqVo.class);
                }
            }
        }catch (Exception e){
            // Every exception gives null. Only the message is logged, without the stack trace.
            log.error("调用getDoctorInfoByDoctorHisCode异常->{}", e.getMessage());
        }
        return result;
    }

}
