/*
 * Runs a named piece of server logic, of which only "sqlquery" is handled. It executes the SQL
 * text taken from the JSON params through the injected JdbcTemplate and returns the rows as a JSON
 * array.
 */
package com.telvalia.logic;

import com.telvalia.rs.mapper.WebException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class LogicServer {
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public Object run(String logicName, String params) {
        if (!logicName.equals("sqlquery")) {
            throw new WebException(500, logicName);
        }
        // params must look like {"data":{"sql":"..."}}. If a key is missing, org.json throws
        // JSONException before any query runs.
        String sql = new JSONObject(params).getJSONObject("data").getString("sql");
        // Each row map becomes one JSON object keyed by column label.
        return new JSONArray(jdbcTemplate.queryForList(sql));
    }
}
