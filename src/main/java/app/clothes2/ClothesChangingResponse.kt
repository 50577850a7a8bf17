/*
 * Holds the ClothesResponseData carried in a clothes-changing reply, in a mutable field.
 */
package app.clothes2

data class ClothesChangingResponse(
    @Zi.b("data") var data: ClothesResponseData
)
