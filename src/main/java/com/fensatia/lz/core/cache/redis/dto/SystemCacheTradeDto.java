/*
 * Plain holder for one trade tree item, filled by Gson from cached JSON by field name; unlike the
 * dictionary item it has no entity link, and fields absent from the JSON stay null.
 */
package com.fensatia.lz.core.cache.redis.dto;

/**
 * Trade tree item, filled by Gson from the JSON cached for each item
 */
public class SystemCacheTradeDto {

    /**
     * item id
     */
    private Long id;

    /**
     * parent item id
     */
    private Long parentId;

    /**
     * item name
     */
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
