/*
 * Declares the backend calls as Retrofit POST endpoints, each sending its argument as a JSON body
 * through the Gson converter and returning a coroutine Deferred of the raw Response. Paths are
 * relative to the base URL chosen in ApiServiceFactory and start without a slash, so any path in
 * the base URL is kept. Because the result is a Response rather than its body, an HTTP error
 * status does not fail the Deferred, and callers must check the status themselves.
 */
package app.network;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FavouriteResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FavouriteTemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FontBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FontsResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.GetFavouriteTemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.InteractionBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.PurchaseEventBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.PurchaseResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SearchTagBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SearchTagResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SingleTemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SingleTemplatesResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateIdListBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateUnblockBody;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplatesIdListResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplatesResponse;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.UnblockResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * With a Void body, only the status of the Response carries information.
     */
    @POST("interaction/create")
    Deferred<Response<Void>> createInteraction(@Body InteractionBody interactionBody);

    @POST("tags")
    Deferred<Response<SearchTagResponse>> searchTags(@Body SearchTagBody searchTagBody);

    @POST("purchase/create ")
    Deferred<Response<PurchaseResponse>> createPurchase(@Body PurchaseEventBody purchaseEventBody);

    @POST("fonts")
    Deferred<Response<FontsResponse>> getFonts(@Body FontBody fontBody);

    /**
     * This call and getFavouriteTemplates share TemplatesResponse, so both replies must parse into
     * the same shape.
     */
    @POST("templates")
    Deferred<Response<TemplatesResponse>> getTemplates(@Body TemplateBody templateBody);

    @POST("favourite-templates")
    Deferred<Response<TemplatesResponse>> getFavouriteTemplates(@Body GetFavouriteTemplateBody getFavouriteTemplateBody);

    @POST("unblock-template")
    Deferred<Response<UnblockResponse>> unblockTemplate(@Body TemplateUnblockBody templateUnblockBody);

    @POST("check-templates")
    Deferred<Response<TemplatesIdListResponse>> checkTemplates(@Body TemplateIdListBody templateIdListBody);


    /**
     * This path and favourite-template differ from templates and favourite-templates by one
     * letter, so check which endpoint is meant when editing.
     */
    @POST("template")
    Deferred<Response<SingleTemplatesResponse>> getTemplate(@Body SingleTemplateBody singleTemplateBody);

    @POST("favourite-template")
    Deferred<Response<FavouriteResponse>> addFavouriteTemplate(@Body FavouriteTemplateBody favouriteTemplateBody);

}
