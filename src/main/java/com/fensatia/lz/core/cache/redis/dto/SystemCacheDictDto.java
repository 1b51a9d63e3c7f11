/*
 * Plain holder for one dictionary tree item. Gson fills its fields from the cached JSON by field
 * name, and any field the JSON leaves out stays null, so callers must expect null from every
 * getter. An item links to its parent through parentId and to an owning entity through entityId
 * and entityType.
 */
package com.fensatia.lz.core.cache.redis.dto;

/**
 * Dictionary tree item, filled by Gson from the JSON cached for each item
 */
public class SystemCacheDictDto {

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

    /**
     * id of the entity the item belongs to
     */
    private Long entityId;

    /**
     * entity type: CacheKeyConstant.ZONE_TYPE, MERCHANT_TYPE or DEVICE_TYPE
     */
    private Integer entityType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null for a top-level item, as for the zone item the example caches.
     */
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

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

}
