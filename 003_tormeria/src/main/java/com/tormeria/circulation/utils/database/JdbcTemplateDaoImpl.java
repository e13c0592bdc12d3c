/*
 * Implements the dao by passing each call to one injected JdbcTemplate. A
 * NamedParameterJdbcTemplate built on it serves callers that use :name placeholders. A null params
 * array is replaced with an empty one before it reaches Spring. The single-row map reads return
 * null when no row matches.
 */
package com.tormeria.circulation.utils.database;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * JdbcTemplateDao on Spring's JdbcTemplate: rows map to beans by column name (snake_case to camelCase); get returns null when no row matches.
 */
@Repository
public class JdbcTemplateDaoImpl implements JdbcTemplateDao {

    private final JdbcTemplate jdbcTemplate;

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    public JdbcTemplateDaoImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        // Wraps the same JdbcTemplate, so both share its DataSource and settings.
        this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
    }

    @Override
    public <T> T get(String sql, Object[] params, Class<T> clz) {
        List<T> list = queryList(sql, params, clz);
        // Runs the full query and takes the first row, so several matching rows are not an error.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public <T> List<T> queryList(String sql, Object[] params, Class<T> clz) {
        // params bind in order to the ? placeholders. BeanPropertyRowMapper needs a no-arg
        // constructor on clz, fills the properties that match column names and ignores the other
        // columns.
        return jdbcTemplate.query(sql, BeanPropertyRowMapper.newInstance(clz), params == null ? new Object[0] : params);
    }

    @Override
    public <T> List<T> queryList(String sql, Class<T> clz) {
        return jdbcTemplate.query(sql, BeanPropertyRowMapper.newInstance(clz));
    }

    @Override
    public int count(String sql, Object[] params) {
        // The query must return exactly one row with one column. No row throws
        // EmptyResultDataAccessException, and a NULL value gives 0.
        Integer count = jdbcTemplate.queryForObject(sql, Integer.class, params == null ? new Object[0] : params);
        return count == null ? 0 : count;
    }

    @Override
    public int count(String sql) {
        Integer count = jdbcTemplate.queryForObject(sql, Integer.class);
        return count == null ? 0 : count;
    }

    @Override
    public Map<String, Object> queryForMap(String sql) {
        try {
            // queryForMap needs exactly one row. No row becomes null here, while more than one row
            // still throws IncorrectResultSizeDataAccessException.
            return jdbcTemplate.queryForMap(sql);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Map<String, Object> queryForMap(String sql, Object[] params) {
        try {
            return jdbcTemplate.queryForMap(sql, params == null ? new Object[0] : params);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public int update(String sql, Object[] params) {
        // Returns the number of affected rows.
        return jdbcTemplate.update(sql, params == null ? new Object[0] : params);
    }

    @Override
    public int[] updateBatch(String... sql) {
        // Sends the statements as one JDBC batch with no parameters. Each element of the result is
        // the update count of the statement at the same index.
        return jdbcTemplate.batchUpdate(sql);
    }

    @Override
    public JdbcTemplate getSpringJdbcTemplate() {
        // Exposes the underlying template for operations this interface does not cover.
        return jdbcTemplate;
    }

    @Override
    public NamedParameterJdbcTemplate getSpringNamedParameterJdbcTemplate() {
        return namedParameterJdbcTemplate;
    }
}
