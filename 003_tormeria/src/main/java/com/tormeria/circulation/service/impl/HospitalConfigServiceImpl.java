/*
 * Serves hospital configuration data: paged hospital lists, paged partner pharmacies of a
 * hospital, single-hospital detail and a filter list per user, all read through one mapper. Each
 * paged method starts PageHelper paging and then runs its mapper query. It copies the resulting
 * Page into a PageResult. The add and update methods map the same five request fields onto a new
 * entity and return the mapper's row count as a string.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.pojo.dto.HospitalConfigDto;
import com.tormeria.circulation.pojo.dto.HospitalListDTO;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;
import com.tormeria.circulation.pojo.vo.circulation.DrugMainHospatlVO;
import com.tormeria.circulation.pojo.vo.circulation.HospitalReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.service.HospitalConfigService;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HospitalConfigServiceImpl implements HospitalConfigService {

    private static final Logger log = LoggerFactory.getLogger(HospitalConfigServiceImpl.class);

    @Autowired
    private HospitalConfigMapper mosHospitalConfigMapper;


    @Override
    public PageResult<HospitalConfigDto> sendHospitalList(PageRequest<HospitalReqVO> pageVo) {

        // PageHelper applies paging to the next query run on this thread, so this call must stay
        // directly before the mapper query; any other query placed between them would be paged
        // instead.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());

        Page<HospitalConfigDto> list = mosHospitalConfigMapper.sendHospitalList(pageVo.getQuery());
        PageResult<HospitalConfigDto> pageResult = new PageResult<>();
        // The long total is turned into an int through its string form; a total above
        // Integer.MAX_VALUE would make parseInt throw NumberFormatException.
        pageResult.setTotal(Integer.parseInt(String.valueOf(list.getTotal())));
        pageResult.setContent(list.getResult());
        pageResult.setPageSize(pageVo.getPageSize());
        pageResult.setPageNum(pageVo.getPageNum());
        // Page size and number echo the request, while total pages come from PageHelper, e.g.
        // total 45 with page size 10 gives 5 pages.
        pageResult.setTotalPages(list.getPages());
        return pageResult;
    }

    @Override
    public PageResult<HospitalConfigDto> sendHospitalListAll(PageRequest<HospitalReqVO> pageVo) {

        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());
        // Same paging sequence as the list above, but against the mapper's "all" query; the two
        // methods differ only in which query runs.
        Page<HospitalConfigDto> list = mosHospitalConfigMapper.sendHospitalListAll(pageVo.getQuery());

        PageResult<HospitalConfigDto> pageResult = new PageResult<>();
        pageResult.setTotal(Integer.parseInt(String.valueOf(list.getTotal())));
        pageResult.setContent(list.getResult());
        pageResult.setPageSize(pageVo.getPageSize());
        pageResult.setPageNum(pageVo.getPageNum());
        pageResult.setTotalPages(list.getPages());
        return pageResult;
    }

    @Override
    public HospitalConfigEntity hospitalDetails(HospitalReqVO hospitalReqVO) {

        // Passes the request object straight to the mapper; the query decides which fields
        // identify the hospital.
        return mosHospitalConfigMapper.selectHospitalDetails(hospitalReqVO);
    }

    @Override
    public List<HospitalListDTO> hospitalListFilters(UserAuthVo userAuthVo) {

        return mosHospitalConfigMapper.hospitalListFilters(userAuthVo);
    }

    @Override
    public PageResult<DrugStoreResVO> viewHospitalPartnerPharmacies(PageRequest<HospitalReqVO> pageVo) {

        // The startPage call must again come directly before the mapper query so that only the
        // partner-pharmacy query is paged.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());

        Page<DrugStoreResVO> list = mosHospitalConfigMapper.viewHospitalPartnerPharmacies(pageVo.getQuery());
        PageResult<DrugStoreResVO> pageResult = new PageResult<>();
        pageResult.setTotal(Integer.parseInt(String.valueOf(list.getTotal())));
        pageResult.setContent(list.getResult());
        pageResult.setPageSize(pageVo.getPageSize());
        pageResult.setPageNum(pageVo.getPageNum());
        pageResult.setTotalPages(list.getPages());
        return pageResult;
    }

    @Override
    public String addHospital(DrugMainHospatlVO vo) {
        HospitalConfigEntity record = new HospitalConfigEntity();
        record.setHospitalCode(vo.getHospitalCode());
        record.setName(vo.getHospitalName());
        // The request's district field is stored as the entity's detail address.
        record.setDetailAddress(vo.getHospitalDistrict());
        record.setProvince(vo.getProvince());
        record.setCity(vo.getCity());

        log.info("addHospital record :{}", JSON.toJSONString(record));
        int insert = mosHospitalConfigMapper.insert(record);
       // The insert count is returned as text, e.g. "1" for one inserted row.
       return String.valueOf(insert);
    }

    @Override
    public String updateHospital(DrugMainHospatlVO vo) {

        HospitalConfigEntity record = new HospitalConfigEntity();
        record.setHospitalCode(vo.getHospitalCode());
        record.setName(vo.getHospitalName());
        record.setDetailAddress(vo.getHospitalDistrict());
        record.setProvince(vo.getProvince());
        record.setCity(vo.getCity());

        log.info("updateHospital record :{}", JSON.toJSONString(record));

        // Only the fields set above are passed to the selective update; the method returns the
        // affected-row count as text, "0" when no row was changed.
        int insert = mosHospitalConfigMapper.updateByPrimaryKeySelective(record);
        return String.valueOf(insert);
    }

}
