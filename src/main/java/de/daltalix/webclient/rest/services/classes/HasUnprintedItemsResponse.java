/*
 * Wraps a single required boolean that tells the caller whether unprinted items exist.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class HasUnprintedItemsResponse {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private boolean hasUnprintedItems;

    public HasUnprintedItemsResponse(boolean hasUnprintedItems) {
        this.hasUnprintedItems = hasUnprintedItems;
    }

    /**
     * For a boolean "is" getter Jackson strips the prefix, so the property is exposed as
     * hasUnprintedItems.
     */
    public boolean isHasUnprintedItems() {
        return hasUnprintedItems;
    }
}
