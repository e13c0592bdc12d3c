/*
 * Exposes a POST endpoint that reads the bundled resource template/city.json and writes every city
 * entry in it as a row of mos_city_info. The JSON is read as a map whose keys name a group and
 * whose values are arrays of objects carrying code and name. Each array element becomes one
 * insert, and the group key goes into the fourth column of that row.
 */
package com.tormeria.circulation.controller.syncData;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.utils.AplicationUtils;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;

import io.swagger.annotations.Api;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "工具api同步省市区等")
@RestController
@RequestMapping(value = "/api/util/")
public class utilController {
    private static final Logger log = LoggerFactory.getLogger(utilController.class);

    @Autowired
    JdbcTemplateDao jdbcTemplateDao;

    @PostMapping("syncCityData")
    public BaseResponse syncCityData(){

        String fileName = "template/city.json";
        //获取file
        try {
            // If the resource is absent, getResource returns null and this line throws
            // NullPointerException, which is caught below and rethrown.
            String path = this.getClass().getClassLoader().getResource(fileName).getFile();
            String json = AplicationUtils.getFileContent(path);
            Map jsonMap = JSON.parseObject(json,Map.class);
            String sql = "INSERT INTO mos_city_info VALUES (?, ?, ?, ?, ?)";
            jsonMap.forEach((k,v)->{
                // The value is serialized back to JSON and parsed again to turn it into a list of
                // maps.
                List<Map> list = JSON.parseArray(JSON.toJSONString(v),Map.class);
                for (Map map:list){
                    // Each element gets its own insert with a new UUID as the first column; the
                    // fixed 3 fills the fifth column.
                    jdbcTemplateDao.update(sql,new Object[]{UUIDUtils.getUUID(),map.get("code"),map.get("name"),k,3});
                }
            });
        } catch (Exception e) {
            // Any failure is logged and then rethrown unchecked, so no success response is
            // returned.
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return BaseResponse.success();
    }
}
