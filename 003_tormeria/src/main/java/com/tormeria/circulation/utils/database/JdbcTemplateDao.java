/*
 * Declares a data-access contract built on Spring JDBC. It covers typed single-row, list, count
 * and map queries on SQL with optional positional parameters, single updates and batches of raw
 * statements. Getters hand back the underlying JdbcTemplate and NamedParameterJdbcTemplate for
 * calls the contract does not cover.
 */
package com.tormeria.circulation.utils.database;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public interface JdbcTemplateDao  {

    <T> T get(final String sql, Object[] params, Class<T> clz);

    <T> List<T> queryList(final String sql, Object[] params, Class<T> clz);

    /**
     * @Description: 执行不带动态传参的SQL
     * @param: [sql, clz]
     */
    <T> List<T> queryList(final String sql, Class<T> clz);

    /**
     * @Description:执行带动态传参的SQL
     * @param: [sql, params]
     */
    int count(final String sql, Object[] params);
    /*
  @Description:执行不带动态传参的SQL
  @param: [sql]
  */
    int count(final String sql);

    Map<String,Object> queryForMap(final String sql);

    Map<String,Object> queryForMap(final String sql, Object[] params);

    /**
     * @Description: 执行修改sql
     */
    int update(final String sql, Object[] params);

    /**
     * @Description:执行sql
     * @param: sql
     */
    int[] updateBatch(final String... sql);

    /**
     * @Description:获得 org.springframework.jdbc.core.JdbcTemplate.
     */
    JdbcTemplate getSpringJdbcTemplate();

    /**
     * Use this template when the SQL binds named :param placeholders rather than ? positions.
     */
    NamedParameterJdbcTemplate getSpringNamedParameterJdbcTemplate();

}
