/*
 * Captures List<CardImages> so getCardImages can parse the card_images_data JSON.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.CardImages;

import gsontype.TypeToken;

import java.util.List;

class CardImagesTypeToken extends TypeToken<List<CardImages>> {
    public CardImagesTypeToken() {
    }
}
